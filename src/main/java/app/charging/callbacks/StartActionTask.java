/*
 * Holds deferred actions for the start screen, with the action code given at construction choosing
 * which one runs.
 */
package app.charging.callbacks;

import android.widget.VideoView;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityStart;
import com.telretec.charginganimations.ads.MyConfig;

public final class StartActionTask implements Runnable {
    public final int action;
    public final ActivityStart activity;

    public StartActionTask(ActivityStart activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ActivityStart activity = this.activity;
                ((VideoView) activity.getBinding().videoView).setForeground(activity.getDrawable(R.color.transparent));
                return;
            }
            case 1: {
                ActivityStart activity = this.activity;
                // Pro users get a splashDuration of 2500 and an empty message. Other users see the
                // splash message, and splashDuration is left unchanged.
                if (MyConfig.isPro) {
                    activity.splashDuration = 2500;
                    activity.getBinding().tvMessage.setText("");
                } else {
                    activity.getBinding().tvMessage.setText(activity.getString(R.string.splash_message));
                }
                return;
            }
            // Codes 2 and above all move to the next screen. ProAccessCallback posts codes 2 and
            // 3.
            case 2:
                this.activity.goToNextScreen();
                return;
            default:
                this.activity.goToNextScreen();
        }
    }
}
