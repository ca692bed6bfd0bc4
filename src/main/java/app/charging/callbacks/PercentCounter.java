/*
 * Counts ActivityCharging's attempts field up by one every 20 ms on the given handler until it
 * reaches target, showing it as "N%" in percentText. It then clears started so another count can
 * begin.
 */
package app.charging.callbacks;

import android.os.Handler;
import android.widget.TextView;

import com.telretec.charginganimations.activities.ActivityCharging;

public final class PercentCounter implements Runnable {
    public final ActivityCharging activity;
    public final Handler handler;
    public final int target;

    public PercentCounter(ActivityCharging activityCharging, int target, Handler handler) {
        this.activity = activityCharging;
        this.target = target;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityCharging activityCharging = this.activity;
        int current = activityCharging.attempts;
        int target = this.target;
        Handler handler = this.handler;
        // For example, from 97 to a target of 100 the label shows 98%, 99% and 100% over three
        // runs 20 ms apart; a count that starts at or above target stops at once and shows nothing
        // new.
        if (current < target) {
            int next = current + 1;
            activityCharging.attempts = next;
            ((TextView) activityCharging.binding.percentText).setText(activityCharging.attempts + "%");
            handler.postDelayed(this, 20L);
            return;
        }
        activityCharging.started = false;
        handler.removeCallbacks(this);
    }
}
