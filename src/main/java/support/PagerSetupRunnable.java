package support;

import android.widget.LinearLayout;

import app.ui.HomePagerAdapter;

import com.telretec.charginganimations.activities.ActivityHome;

import databinding.ActivityHomeBinding;

/**
 * Runs after the home screen's first layout: takes the tab sizes from the layout (selected tab
 * keeps its weight, the others wrap their icon), attaches the pages and selects the first tab.
 */
public final class PagerSetupRunnable implements Runnable {
    public final int action;
    public final ActivityHome activity;
    public final HomePagerAdapter adapter;

    public PagerSetupRunnable(int action, ActivityHome activity, HomePagerAdapter adapter) {
        this.action = action;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        ActivityHomeBinding binding = activity.getBinding();
        LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) binding.ivMenu.getLayoutParams();
        activity.paramOn = new LinearLayout.LayoutParams(tabParams);
        activity.paramOff = new LinearLayout.LayoutParams(tabParams);
        activity.paramOff.weight = 0;
        binding.viewPager.setAdapter(adapter);
        activity.selectTab(binding.ivMenu, binding.ivMenu.getTag().toString());
    }
}
