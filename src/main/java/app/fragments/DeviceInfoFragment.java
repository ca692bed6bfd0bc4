/*
 * Shows a list of device facts. On a first visit it gathers them on the main thread from global
 * settings, build constants, /proc/cpuinfo, /proc/meminfo, storage statistics and display metrics,
 * then starts a background lookup of the advertising id. That lookup posts back to the main
 * thread, which inserts the id row first, fills the app-wide AppData.deviceInfo cache once and
 * refreshes the list. Once the cache holds rows, later visits copy it instead of gathering again.
 * If the id lookup fails, the cache stays empty, so the next visit gathers everything again.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClipboardAdapter;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.telretec.charginganimations.R;

import data.AppData;

import items.DeviceInfoItem;

import utils.ViewUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class DeviceInfoFragment extends Fragment {
    /**
     * Shared with AdIdLoader, which inserts the advertising id at index 0 on the main thread once
     * the background lookup returns.
     */
    public ArrayList<DeviceInfoItem> items;

    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_device_info, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler);
        if (recyclerView == null) {
            String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler));
            throw new NullPointerException(s);
        }
        RelativeLayout root = (RelativeLayout) view;

        // Each view gets a new list, and the adapter is given this same list, so rows added later
        // appear after a refresh.
        items = new ArrayList<>();

        final ClipboardAdapter clipboardAdapter = new ClipboardAdapter();
        clipboardAdapter.items = items;
        recyclerView.setAdapter(clipboardAdapter);

        if (AppData.deviceInfo.isEmpty()) {
            // get all device info
            String deviceName = Settings.Global.getString(requireContext().getContentResolver(), Settings.Global.DEVICE_NAME);
            items.add(new DeviceInfoItem(getString(R.string.model), deviceName));
            items.add(new DeviceInfoItem(getString(R.string.manufacturer), Build.MANUFACTURER));
            items.add(new DeviceInfoItem(getString(R.string.product), Build.PRODUCT));
            items.add(new DeviceInfoItem(getString(R.string.os_version), "Android " + Build.VERSION.RELEASE));

            String cpu = "";

            try {
                // The first line starting with "Hardware" is split at colons and its second part
                // trimmed, so "Hardware\t: ABC123" gives "ABC123"; without such a line, cpu stays
                // empty.
                Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
                InputStream in = process.getInputStream();

                InputStreamReader is = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(is);

                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    if (line.startsWith("Hardware")) {
                        String[] colon = line.split(":");
                        cpu = colon[1].trim();
                        break;
                    }
                }
                bufferedReader.close();
                process.destroy();
            } catch (IOException e) {
                e.printStackTrace();
            }

            items.add(new DeviceInfoItem(getString(R.string.processor), cpu));

            String memString = "";
            // Removing every non-digit leaves the kilobyte count, so "MemTotal:  7864320 kB"
            // becomes "7864320".
            final String regex = "[^0-9]";

            try {
                String line;
                String tag = "MemTotal:";
                BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

                while ((line = reader.readLine()) != null) {
                    if (line.contains(tag)) {
                        memString = Pattern.compile(regex).matcher(line).replaceAll("");
                        break;
                    }
                }
                reader.close();
            } catch (IOException e) {
                // pass
            }

            // The kilobyte count is formatted as a byte size, only the number before the space is
            // kept, and " GB" is appended; 7864320 gives a string such as "7.9 MB", which shows as
            // "7.9 GB".
            final String memory = Formatter.formatShortFileSize(requireContext(), Long.parseLong(memString)).split(" ")[0];
            items.add(new DeviceInfoItem(getString(R.string.ram), memory + " GB"));

            // storage
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // This is the total size of the volume holding the shared storage directory, formatted
            // with its own unit.
            final String storageString = "" + Formatter.formatShortFileSize(requireContext(), stat.getTotalBytes());
            items.add(new DeviceInfoItem(getString(R.string.storage), storageString));

            // resolution
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            items.add(new DeviceInfoItem(getString(R.string.resolution), width + " x " + height));

            // The refresh rate is a float that the cast truncates, so 59.94 shows as "59 Hertz".
            int hz = (int) requireActivity().getWindowManager().getDefaultDisplay().getRefreshRate();
            items.add(new DeviceInfoItem(getString(R.string.refresh_rate), hz + " Hertz"));

            // get ad id
            var executor = Executors.newSingleThreadExecutor();
            // The advertising id lookup blocks, so it runs on a worker thread that is given the
            // fragment and the adapter.
            executor.execute(new AdIdLoader(this, clipboardAdapter));
            // The thread ends once the lookup is done.
            executor.shutdown();

        } else {
            // Cached rows already include the advertising id, because the cache is filled only
            // after that row is inserted.
            items.addAll(AppData.deviceInfo);
            clipboardAdapter.notifyDataSetChanged();
        }

        return root;
    }

    /**
     * Holds the fragment explicitly and reads its strings after the blocking call returns; the row
     * goes into its items list on the main thread, where the adapter reads it.
     */
    public final class AdIdLoader implements Runnable {
        private final DeviceInfoFragment fragment;
        private final ClipboardAdapter adapter;
        /**
         * This is set on the worker thread before the post, and CacheFillTask reads it on the main
         * thread.
         */
        private DeviceInfoItem row;

        AdIdLoader(DeviceInfoFragment fragment, ClipboardAdapter adapter) {
            this.fragment = fragment;
            this.adapter = adapter;
        }

        @Override
        public final void run() {
            try {
                String id = AdvertisingIdClient.getAdvertisingIdInfo(fragment.requireContext()).getId();
                // Any listed exception, or a fragment already detached, skips both the row and
                // the cache fill.
                row = new DeviceInfoItem(fragment.getString(R.string.device_ad_id), id);

                Handler h = new Handler(Looper.getMainLooper());
                // The list and adapter belong to the main thread, so the row, the cache fill and
                // the refresh are posted to the main looper.
                h.post(new CacheFillTask(this));
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main looper and reaches the fragment, the row and the adapter through the
         * loader it was given.
         */
        public final class CacheFillTask implements Runnable {
            private final AdIdLoader loader;

            CacheFillTask(AdIdLoader loader) {
                this.loader = loader;
            }

            @Override
            public final void run() {
                // Index 0 puts the advertising id at the top of the list.
                loader.fragment.items.add(0, loader.row);
                // the shared cache is filled only once
                ArrayList<DeviceInfoItem> cache = AppData.deviceInfo;
                if (cache.isEmpty()) {
                    // The copy includes the id row inserted just above, so later visits also show
                    // it at the top.
                    cache.addAll(loader.fragment.items);
                }
                // A full refresh is used because the insertion at index 0 shifts every row.
                loader.adapter.notifyDataSetChanged();
            }
        }
    }
}
