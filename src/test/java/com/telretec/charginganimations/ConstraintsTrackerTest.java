/*
 * Tests ConstraintsTracker against simulated battery, storage and network state. Each change is
 * made through a sticky broadcast or the shadow connectivity manager and followed by a main-looper
 * idle. The callback records every id list passed to onConstraintsMet. The test checks that ids
 * count as constrained until replace() tracks them, counts the met reports each change produces,
 * and checks that after reset() ids are constrained again and changes produce no reports.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.constraints.ConstraintsCallback;
import app.constraints.ConstraintsTracker;
import executors.TaskExecutor;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ConstraintsTrackerTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    final Application app = RuntimeEnvironment.getApplication();
    final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    /**
     * Holds every list handed to onConstraintsMet, in order; onConstraintsUnmet is ignored.
     */
    final List<List<String>> met = new ArrayList<>();
    final ConstraintsTracker tracker = new ConstraintsTracker(app, new TaskExecutor(), new ConstraintsCallback() {
        @Override
        public void onConstraintsMet(ArrayList ids) {
            met.add(ids);
        }

        @Override
        public void onConstraintsUnmet(List<String> ids) {
        }
    });

    /**
     * A scale of 100 makes the level a direct percentage; the test treats 10 as low and 90 as not
     * low.
     */
    void battery(int status, int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the active network's capabilities with exactly the given set, so any capability not
     * passed is absent.
     */
    void network(int... capabilities) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int c : capabilities) shadowOf(caps).addCapability(c);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears earlier reports, applies the change and returns how many met reports it caused.
     */
    int reportsAfter(Runnable change) {
        met.clear();
        change.run();
        return met.size();
    }

    @Test
    public void tracksReplacedIdsReportsMetOnesAndStopsAfterReset() {
        List<String> ids = Arrays.asList("a", "b");
        try {
            // Storage OK, discharging at 10% and a validated internet network make up the starting
            // state before any id is tracked.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_OK));
            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 10);
            network(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            assertTrue(tracker.isConstrained("a"));
            // met: connected, metered, storage; unmet: charging, battery not low, unmetered, not roaming
            assertEquals(3, reportsAfter(() -> tracker.replace(ids)));
            assertEquals(ids, met.get(0));
            // After replace, the given ids are no longer constrained, but an id outside the list
            // still is.
            assertFalse(tracker.isConstrained("a"));
            assertTrue(tracker.isConstrained("c"));
            assertEquals(2, reportsAfter(() -> battery(BatteryManager.BATTERY_STATUS_CHARGING, 10)));
            assertEquals(3, reportsAfter(() -> network(NetworkCapabilities.NET_CAPABILITY_INTERNET,
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)));
            assertEquals(3, reportsAfter(() -> network(NetworkCapabilities.NET_CAPABILITY_INTERNET,
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                    NetworkCapabilities.NET_CAPABILITY_NOT_METERED)));
            assertFalse(tracker.isConstrained("b"));
            assertEquals(0, reportsAfter(() -> {
                app.sendBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
                shadowOf(Looper.getMainLooper()).idle();
            }));
            assertEquals(1, reportsAfter(() -> {
                app.sendBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_OK));
                shadowOf(Looper.getMainLooper()).idle();
            }));
        } finally {
            // reset() sits in finally so the tracker is reset even if an assertion fails;
            // afterwards ids count as constrained again and battery and network changes give no
            // reports.
            tracker.reset();
        }
        assertTrue(tracker.isConstrained("a"));
        assertEquals(0, reportsAfter(() -> {
            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 90);
            battery(BatteryManager.BATTERY_STATUS_CHARGING, 90);
            network(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }));
    }
}
