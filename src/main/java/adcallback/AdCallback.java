package adcallback;

import android.util.Log;

/** Continuation after the test screen's interstitial: that screen has no next step, so it logs that the ad step ended. */
public final class AdCallback implements Runnable {
    public final int action;

    public AdCallback(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Log.d("AdCallback", "ad step " + action + " finished");
    }
}
