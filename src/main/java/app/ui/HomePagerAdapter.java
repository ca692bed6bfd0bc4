/*
 * ViewPager2 adapter for the four home pages. Each fragment is created once along with the
 * adapter, and createFragment hands back that same instance for its position.
 */
package app.ui;

import app.fragments.BatteryInfoFragment;
import app.fragments.ChargingAnimationsFragment;
import app.fragments.DeviceInfoFragment;
import app.fragments.SettingsFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public final ChargingAnimationsFragment bannerHelper = new ChargingAnimationsFragment();
    public final DeviceInfoFragment gridHelper = new DeviceInfoFragment();
    public final SettingsFragment listHelper = new SettingsFragment();
    public final BatteryInfoFragment tabHelper = new BatteryInfoFragment();

    public HomePagerAdapter(FragmentActivity act) {
        super(act);
    }

    @Override
    public final int getItemCount() {
        // Fixed count; it must match the cases in createFragment.
        return 4;
    }

    // Pages in the order of the home tabs: animations, device, settings, battery.
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return this.bannerHelper;
            case 1:
                return this.gridHelper;
            case 2:
                return this.listHelper;
            default:
                // Position 3, and any value outside the listed cases, gives the battery page.
                return this.tabHelper;
        }
    }
}
