package pager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** ViewPager2 adapter whose pages are fragments of the given activity. */
public abstract class BasePagerAdapter extends FragmentStateAdapter {
    public BasePagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
