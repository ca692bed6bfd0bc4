/*
 * One tracker type serves three conditions chosen by kind. filter picks the broadcasts and read
 * turns an intent into a boolean. The same read serves both the one-off readState and the live
 * receiver, whose results go through setState.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import executors.TaskExecutor;

/**
 * kind 0 battery charging, 1 battery not low, 2 storage not low: read from the system's sticky
 * broadcasts, followed by a receiver while tracked.
 */
public class DeviceStateTracker extends StateTracker<Boolean> {
  public final int kind;
  final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      setState(read(intent));
    }
  };

  public DeviceStateTracker(Context context, TaskExecutor taskExecutor, int kind) {
    super(context, taskExecutor);
    this.kind = kind;
  }

  IntentFilter filter() {
    IntentFilter filter = new IntentFilter();
    if (kind == 2) {
      filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
      filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
    } else {
      filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }
    return filter;
  }

  Boolean read(Intent intent) {
    switch (kind) {
      case 0:
        // A full battery counts as charging, so a plugged-in full battery stays true.
        return intent != null && charging(intent);
      case 1:
        if (intent == null) {
          return false;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Charging counts as not low; otherwise the level must exceed 15 percent of scale. Level
        // 15 of 100 gives 1500 > 1500, which is false, while 16 gives true.
        return charging(intent) || (scale > 0 && level * 100 > 15 * scale);
      default:
        // the system keeps ACTION_DEVICE_STORAGE_LOW sticky only while storage is low
        return intent == null || Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction());
    }
  }

  static boolean charging(Intent intent) {
    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    return status == BatteryManager.BATTERY_STATUS_CHARGING
        || status == BatteryManager.BATTERY_STATUS_FULL;
  }

  @Override
  public Boolean readState() {
    // A null receiver returns the current sticky intent, or null, without registering anything.
    return read(context.registerReceiver(null, filter()));
  }

  @Override
  public void startTracking() {
    // On API 33 and up the registration carries RECEIVER_EXPORTED so that the system's broadcasts
    // reach it.
    if (Build.VERSION.SDK_INT >= 33) {
      context.registerReceiver(receiver, filter(), Context.RECEIVER_EXPORTED);
    } else {
      context.registerReceiver(receiver, filter());
    }
  }

  @Override
  public void stopTracking() {
    // Must follow startTracking; StateTracker calls it only when its last listener leaves.
    context.unregisterReceiver(receiver);
  }
}
