package app.ui;

import app.fragments.BatteryInfoFragment;
import app.fragments.ChargingAnimationsFragment;
import app.fragments.DeviceInfoFragment;
import app.fragments.SettingsFragment;

import compat.CompatActivity;

import pager.BasePagerAdapter;

public final class HomePagerAdapter extends BasePagerAdapter {
    public final ChargingAnimationsFragment bannerHelper = new ChargingAnimationsFragment();
    public final DeviceInfoFragment gridHelper = new DeviceInfoFragment();
    public final SettingsFragment listHelper = new SettingsFragment();
    public final BatteryInfoFragment tabHelper = new BatteryInfoFragment();

    public HomePagerAdapter(CompatActivity act) {
        super(act);
    }

    @Override
    public final int getItemCount() {
        // Must equal the number of pages; four fragments are created with the adapter.
        return 4;
    }
}
