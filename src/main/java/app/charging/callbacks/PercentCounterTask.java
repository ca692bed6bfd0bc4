/*
 * Animates a percentage label on the preview screen. It raises the activity's shared
 * pendingRequest counter by one every 20 ms until it reaches the target, then clears the
 * activity's paused flag so that a new count can start.
 */
package app.charging.callbacks;

import android.os.Handler;
import android.widget.TextView;

import com.telretec.charginganimations.activities.ActivityPreviewNew;

public final class PercentCounterTask implements Runnable {
    public final ActivityPreviewNew activity;
    public final int target;
    public final Handler handler;

    public PercentCounterTask(ActivityPreviewNew activity, int target, Handler handler) {
        this.activity = activity;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Example: with target 3 and a start at 0, the label shows 1%, 2% and 3%, and the fourth
        // run takes the else branch.
        if (activity.pendingRequest < target) {
            activity.pendingRequest++;
            TextView pbText = activity.getBinding().tvPercent;
            String value = activity.pendingRequest + "%";
            pbText.setText(value);
            // Reposting itself on the same handler keeps the count going.
            handler.postDelayed(this, 20L);
        } else {
            activity.paused = false;
            handler.removeCallbacks(this);
        }
    }
}
