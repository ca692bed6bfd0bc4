/*
 * Static wrappers over platform calls that need API 27: a class loader that prefers its own dex
 * path, and window flags that let the charging activities show over the lock screen and turn the
 * display on.
 */
package app.charging.callbacks;

import android.app.Activity;

import com.telretec.charginganimations.activities.ActivityCharging;
import com.telretec.charginganimations.activities.ActivityCharging2;

import dalvik.system.DelegateLastClassLoader;

public final class LockScreenUtils {
    /**
     * DelegateLastClassLoader looks in the boot class path first, then dexPath, and only then
     * parent.
     */
    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }



    public static void noOp() {}

    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void showWhenLocked(ActivityCharging activity) {
        activity.setShowWhenLocked(true);
    }

    public static void showWhenLocked(ActivityCharging2 activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(ActivityCharging2 activity) {
        activity.setTurnScreenOn(true);
    }

    public static void turnScreenOn(ActivityCharging activity) {
        activity.setTurnScreenOn(true);
    }


}
