/*
 * Static helpers that read the "db" preferences, the battery's sticky broadcast and the app's
 * external files area; initialize combines them and restarts TempService only when the animation
 * flag is on and a non-blank "path" is stored.
 */
package prefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.core.content.ContextCompat;

import com.telretec.charginganimations.services.TempService;

import java.io.File;

/** Charging-animation settings kept in the "db" store, the user picture file and the app's confirm dialog. */
public final class AnimationPrefs {
    public static boolean isAnimationEnabled(Context context) {
        // An unset "animation" key counts as enabled, so a fresh install has animations on.
        return context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).getBoolean("animation", true);
    }

    public static boolean shouldShowAnimation(Context context) {
        return isAnimationEnabled(context);
    }

    public static File getPictureFile(Context context) {
        // Stored under the app-specific external folder "user"; getSavedPath returns this same
        // file.
        return new File(context.getExternalFilesDir("user"), "profile.jpg");
    }

    public static File getSavedPath(Context context) {
        return getPictureFile(context);
    }

    public static boolean isUnplugged(Context context) {
        // Registering a null receiver only returns the sticky ACTION_BATTERY_CHANGED intent,
        // without listening; a missing intent counts as unplugged, and EXTRA_PLUGGED 0 means
        // running on battery.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0;
    }

    /** Restarts the charging service after an app restart when an animation is applied and enabled. */
    public static void initialize(Context context) {
        String path = context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS).getString("path", "");
        // A path of only spaces counts as unset, so nothing is started.
        if (isAnimationEnabled(context) && path != null && !path.trim().isEmpty())
            ContextCompat.startForegroundService(context, new Intent(context, TempService.class));
    }

    public static void showConfirmDialog(Activity activity, String title, String message, Runnable onConfirm,
                                         String confirmText, String cancelText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    // The dialog is dismissed before onConfirm runs; the cancel button only
                    // dismisses.
                    dialog.dismiss();
                    onConfirm.run();
                })
                .setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
