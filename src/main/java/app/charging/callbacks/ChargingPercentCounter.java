/*
 * Counts activity.percent up by one every 20 ms on the given handler until it reaches target,
 * writing "N%" into percentText. It then clears started so ChargingViewUpdater may start a new
 * count.
 */
package app.charging.callbacks;

import android.os.Handler;

import com.telretec.charginganimations.activities.ActivityCharging2;

public final class ChargingPercentCounter implements Runnable {
    public final ActivityCharging2 activity;
    public final Handler handler;
    public final int target;

    public ChargingPercentCounter(ActivityCharging2 activity, int target, Handler handler) {
        this.activity = activity;
        this.target = target;
        this.handler = handler;

    }

    @Override
    public final void run() {
        ActivityCharging2 activity = this.activity;
        int percent = activity.percent;
        int target = this.target;
        Handler handler = this.handler;
        if (percent < target) {
            int next = percent + 1;
            activity.percent = next;
            activity.getBinding().percentText.setText(activity.percent + "%");
            handler.postDelayed(this, 20L);
            return;
        }
        // On reaching target the counter stops rescheduling; a count that starts already at target
        // only clears the flag.
        activity.started = false;
        handler.removeCallbacks(this);
    }
}
