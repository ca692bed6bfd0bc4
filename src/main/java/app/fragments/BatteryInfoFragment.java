/*
 * Shows a single snapshot of battery data. onCreateView checks that the progress bar, list and
 * percent label exist and wraps them in a binding. It then shows the charge percentage from the
 * battery manager and registers a receiver for the battery-changed broadcast. The receiver handles
 * one delivery and unregisters itself. It builds six rows from the broadcast extras and a
 * reflective capacity lookup, and attaches them to the bound list. The binding is created before
 * registration, so it is set by the time the receiver reads it.
 */
package app.fragments;

import app.ui.IconTextAdapter;

import com.telretec.charginganimations.R;

import items.BatteryInfoItem;

import layouts.BatteryInfoBinding;

import utils.ViewUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BatteryInfoFragment extends Fragment {
    public Context context;
    public BatteryReceiver receiver;
    public BatteryInfoBinding binding;

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_battery_info, null, false);
        // id always names the view being looked up, so when a lookup returns null the exception
        // after the nested checks reports that view.
        int id = R.id.progress;
        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.progress);
        if (progressBar != null) {
            id = R.id.recycler;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler);
            if (recyclerView != null) {
                id = R.id.percent;
                TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.percent);
                if (textView != null) {
                    binding = new BatteryInfoBinding((ConstraintLayout) view, progressBar, recyclerView, textView, 5);

                    context = requireContext();

                    // register receiver
                    receiver = new BatteryReceiver();
                    final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering hands the
                    // receiver the last battery state without waiting for a change.
                    context.registerReceiver(receiver, intentFilter);

                    BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                    // The capacity property is the charge level as a percentage from 0 to 100; for
                    // example, 78 becomes the label "78%".
                    int level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                    ((ProgressBar) binding.progressView).setProgress(level);
                    ((TextView) binding.labelView).setText(level + "%");

                    return (ConstraintLayout) binding.rootView;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Unregistering at the start means only the first delivery is handled, so the rows do
            // not update while the screen stays open.
            context.unregisterReceiver(this);

            @SuppressLint("DefaultLocale")
            String temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "\u00b0C";
            // The voltage arrives in millivolts; a missing extra falls back to 3 and shows as
            // "3mV".
            String volt = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 3) + "mV";

            // Any health value not listed, including a missing extra (0), shows as unknown.
            String health = switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
                case BatteryManager.BATTERY_HEALTH_COLD -> getString(R.string.cold);
                case BatteryManager.BATTERY_HEALTH_DEAD -> getString(R.string.dead);
                case BatteryManager.BATTERY_HEALTH_GOOD -> getString(R.string.good);
                case BatteryManager.BATTERY_HEALTH_OVERHEAT -> getString(R.string.overheat);
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> getString(R.string.over_voltage);
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> getString(R.string.failure);
                default -> getString(R.string.unknown);
            };

            // getStringExtra returns null when the extra is absent, and the value goes into its
            // row as it is.
            String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            // get battery capacity
            int batteryCapacity;

            try {
                // Reflection builds the platform's internal power profile for this context and
                // calls its capacity getter, which returns a boxed double; the cast truncates it,
                // so 4000.0 becomes 4000.
                Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
                Object o = powerProfile.getConstructor(Context.class).newInstance(context);
                batteryCapacity = (int) (double) Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getBatteryCapacity")
                        .invoke(o);
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflective failure leaves 0, so the row reads "0mAh".
                batteryCapacity = 0;
            }

            // Only exact matches with USB, AC or wireless count as charging; 0 (on battery or a
            // missing extra) and any other value give the discharging label.
            int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            boolean usb = status == BatteryManager.BATTERY_PLUGGED_USB;
            boolean ac = status == BatteryManager.BATTERY_PLUGGED_AC;
            boolean wireless = status == BatteryManager.BATTERY_PLUGGED_WIRELESS;

            String s = getString(usb || ac || wireless ? R.string.charging : R.string.discharging);

            final ArrayList<BatteryInfoItem> items = new ArrayList<>();

            //noinspection SpellCheckingInspection
            items.add(new BatteryInfoItem(R.drawable.ic_battery_temperature, getString(R.string.temperature), temp + " "));
            items.add(new BatteryInfoItem(R.drawable.ic_battery_voltage, getString(R.string.voltage), volt));
            items.add(new BatteryInfoItem(R.drawable.ic_battery_health, getString(R.string.health), health));
            items.add(new BatteryInfoItem(R.drawable.ic_battery_technology,  getString(R.string.technology), tech));
            items.add(new BatteryInfoItem(R.drawable.ic_battery_capacity, getString(R.string.battery_capacity), batteryCapacity + "mAh"));
            items.add(new BatteryInfoItem(R.drawable.ic_battery_status, getString(R.string.status), s + ""));

            // A new adapter is built for the delivery, and its items are assigned before it is set
            // on the bound list.
            final IconTextAdapter iconTextAdapter = new IconTextAdapter();
            iconTextAdapter.items = items;
            ((RecyclerView) binding.listView).setAdapter(iconTextAdapter);
        }
    }
}
