/*
 * Receives the outcome of an ad step on the start screen and decides what happens next. On success
 * it calls showAd for code 0 or showOpenAd for any other code, passing a StartActionTask that goes
 * to the next screen. On failure it goes to the next screen at once.
 */
package app.charging.callbacks;

import base.BaseApp;

import com.telretec.charginganimations.activities.ActivityStart;
import com.telretec.charginganimations.activities.MyApp;

public final class ProAccessCallback implements BaseApp.AdResultListener {

    public final int action;

    public final ActivityStart activity;

    public final MyApp app;

    public ProAccessCallback(ActivityStart activity, MyApp app, int action) {
        this.action = action;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final void onResult(boolean success) {
        int action = this.action;
        MyApp app = this.app;
        ActivityStart activity = this.activity;
        switch (action) {
            case 0:
                if (success) {
                    // The false flag is passed through as given. StartActionTask code 2 calls
                    // goToNextScreen when it is run.
                    app.showAd(new StartActionTask(activity, 2), false);
                } else {
                    // Without an ad the flow must still move on; otherwise the start screen would
                    // never be left.
                    activity.goToNextScreen();
                }
                return;
            default:
                if (success) {
                    app.showOpenAd(new StartActionTask(activity, 3));
                } else {
                    activity.goToNextScreen();
                }
        }
    }
}
