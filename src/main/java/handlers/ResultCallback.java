package handlers;

import android.provider.Settings;
import android.widget.Switch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telretec.charginganimations.activities.ActivityAskPerm;

/**
 * Return from the overlay-permission settings: once the permission is granted the toggle is
 * checked and disabled, as ActivityAskPerm.onCreate does; otherwise it is turned off again.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ActivityAskPerm activity;
    public final int action;

    public ResultCallback(ActivityAskPerm activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (Settings.canDrawOverlays(activity)) {
            ((Switch) activity.getBinding().toggle).setEnabled(false);
            ((Switch) activity.getBinding().toggle).setChecked(true);
        } else {
            // Back without the permission: the tap that opened the settings toggled the switch on.
            ((Switch) activity.getBinding().toggle).setChecked(false);
        }
    }
}
