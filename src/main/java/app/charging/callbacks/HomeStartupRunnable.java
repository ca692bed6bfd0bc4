/*
 * Runs one of two home-screen tasks, chosen by the int given at construction. Index 0 asks the
 * application object to preload an interstitial ad when the remote config flag PRELOAD_ADMOB_INTER
 * is ON. Any other index finishes every activity in the task's affinity and then ends the process.
 */
package app.charging.callbacks;

import android.app.Application;

import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.activities.MyApp;
import com.telretec.charginganimations.ads.MyConfig;

import kotlin.text.StringsKt;

public final class HomeStartupRunnable implements Runnable {
    public final int index;
    public final ActivityHome activity;

    public HomeStartupRunnable(ActivityHome activityHome, int index) {
        this.index = index;
        this.activity = activityHome;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                // The comparison ignores case, so "on" or "On" also enables preloading. A null
                // flag does not match.
                if (StringsKt.equals(MyConfig.config.PRELOAD_ADMOB_INTER, "ON", true)) {
                    Application application = this.activity.getApplication();
                    ((MyApp) application).preloadInterstitial(null);
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                this.activity.finishAffinity();
                System.exit(0);
                System.gc();
                return;
            }
        }
    }
}
