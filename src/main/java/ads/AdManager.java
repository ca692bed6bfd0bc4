package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.telretec.charginganimations.activities.MyApp;

import base.BaseApp;

/**
 * The app's own ad manager over a plain stand-in for the ad network (there is none here): it keeps
 * the current activity, applies the saved language to each created activity and offers the app-open
 * ad on return to the foreground. Every load finds no ad (its frame is cleared and hidden) and every
 * show goes straight on: a Runnable runs, a listener gets onResult(false).
 */
public class AdManager extends Application {
    public interface AdCallbacks {
        void applyLocale(Activity activity);

        void showAdIfAllowed();
    }

    /** The app-open ad slot; it never has an ad loaded. */
    public final class AppOpenAd {
        public void show(BaseApp.AdResultListener listener) {
            noAd("app open " + admobAppOpenId, listener);
        }
    }

    public static AdManager instance;
    public Activity currentActivity;
    public String interApplyId;
    public String interDownloadingId;
    public String admobAppOpenId;
    public String splashAppOpenId;
    public String interSplashId;
    public final AppOpenAd appOpenAd = new AppOpenAd();
    private int startedCount;
    private boolean wasStarted;
    private boolean changingConfig;

    public Context getCurrentContext() {
        return currentActivity != null ? currentActivity : this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Lifecycle());
    }

    public void showInterstitial(Runnable next, boolean showLoading) {
        if (next != null) next.run();
    }

    public void showInterstitial(BaseApp.AdResultListener listener) {
        noAd("interstitial " + interSplashId, listener);
    }

    public void preloadInterstitial(BaseApp.AdResultListener listener) {
        noAd("interstitial preload " + interApplyId, listener);
    }

    public void showAd(Runnable next, boolean showLoading) {
        if (next != null) next.run();
    }

    public void showOpenAd(Runnable next) {
        if (next != null) next.run();
    }

    public void showAppOpenAd(BaseApp.AdResultListener listener) {
        appOpenAd.show(listener);
    }

    public static void loadBanner(MyApp app, Activity activity, FrameLayout frame, boolean flag, int option) {
        noFill(frame);
    }

    public static void loadNative(MyApp app, Activity activity, FrameLayout frame, boolean flag) {
        noFill(frame);
    }

    public static void showBanner(MyApp app, Activity activity, FrameLayout frame, boolean flag) {
        noFill(frame);
    }

    public static void loadNativeAd(MyApp app, Activity activity, FrameLayout frame, boolean flag) {
        noFill(frame);
    }

    public static void loadNativeAd(MyApp app, String adUnitId) {
        Log.d("AdManager", "native " + adUnitId + ": no ad");
    }

    private static void noFill(FrameLayout frame) {
        frame.removeAllViews();
        frame.setVisibility(View.GONE);
    }

    private static void noAd(String what, BaseApp.AdResultListener listener) {
        Log.d("AdManager", what + ": no ad");
        if (listener != null) listener.onResult(false);
    }

    private final class Lifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
            if (AdManager.this instanceof AdCallbacks) ((AdCallbacks) AdManager.this).applyLocale(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            // Back in the foreground (not a first start nor a rotation): offer the app-open ad.
            if (startedCount++ == 0 && wasStarted && !changingConfig && AdManager.this instanceof AdCallbacks)
                ((AdCallbacks) AdManager.this).showAdIfAllowed();
            wasStarted = true;
            changingConfig = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            changingConfig = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) currentActivity = null;
        }
    }
}
