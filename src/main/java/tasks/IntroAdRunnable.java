/*
 * Deferred ad load for the language screen: the runnable carries the app, the screen and its
 * binding so the native ad can go into frameNative when the post runs.
 */
package tasks;

import com.telretec.charginganimations.activities.ActivityLanguage;
import com.telretec.charginganimations.activities.MyApp;

import ads.AdManager;
import databinding.ActivityLanguageBinding;

/** Loads the language screen's native ad into its frame (posted on the first run). */
public final class IntroAdRunnable implements Runnable {
    public final int action;
    public final MyApp app;
    public final ActivityLanguage activity;
    public final ActivityLanguageBinding binding;

    public IntroAdRunnable(MyApp app, ActivityLanguage activity, ActivityLanguageBinding binding, int action) {
        this.action = action;
        this.app = app;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void run() {
        // Skipped when the screen is already closing, because the post may run after finish.
        if (!activity.isFinishing()) AdManager.loadNative(app, activity, binding.frameNative, false);
    }
}
