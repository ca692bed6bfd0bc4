/*
 * Application class that applies the saved language, decides where an app-open ad may show and
 * runs startup setup in a fixed order. In a secondary process on API 28 and up, onCreate only sets
 * a WebView directory suffix and returns. Otherwise it fills the inherited ad ids, runs
 * AppInitializer, sets instance, calls super.onCreate, configures the shared downloader and opens
 * the "prefs" store. Unless the "db" store marks the app as reviewed, it then requests review info
 * and sends the outcome to ReviewInfoListener.
 */
package com.telretec.charginganimations.activities;

import app.charging.callbacks.ReviewInfoListener;

import ads.AdManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.telretec.charginganimations.R;

import prefs.Prefs;

import java.util.Locale;

import core.DownloaderSetup;
import downloadsettings.DownloadConfig;
import request.HttpClient;
import request.ProgressPace;
import review.PlayCoreLogger;
import review.RequestDoneListener;
import review.ReviewConnection;
import review.ReviewErrorCodes;
import review.ReviewException;
import review.ReviewInfo;
import review.ReviewManager;
import review.ReviewRequest;
import review.ReviewService;
import startup.AppInitializer;

public final class MyApp extends AdManager implements AdManager.AdCallbacks {
    public ReviewInfo reviewConfig;
    /**
     * Created in onCreate only when "reviewed" is false; it stays null otherwise.
     */
    public ReviewManager reviewManager;
    public static final int INITIAL_STATE = 0;

    @Override
    public void applyLocale(Activity activity) {
        // The activity is stored in the inherited currentActivity before getCurrentContext is
        // read.
        currentActivity = activity;
        Context context = getCurrentContext();
        // Prefs.preferences must already be non-null here; onCreate opens it when it is missing.
        SharedPreferences sharedPreferences = Prefs.preferences;

        // Apply the saved language to the app's resources
        String str = sharedPreferences.getString("code", "en");
        Locale locale = new Locale(str);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        configuration.locale = locale;
        // This also changes the process-wide default locale, which String.format in onCreate later
        // reads.
        Locale.setDefault(locale);
        // A right-to-left language also flips the layout direction.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void showAdIfAllowed() {
        // App-open ads are skipped while the current context is ActivityStart or either charging
        // activity; any other context gets showAppOpenAd(null).
        if (getCurrentContext() instanceof ActivityStart ||
                getCurrentContext() instanceof ActivityCharging ||
                getCurrentContext() instanceof ActivityCharging2) {
            return;
        } else {
            showAppOpenAd(null);
        }
    }

    @Override
    public void onCreate() {
        // Application.getProcessName exists only from API 28, so on older versions every process
        // runs the full setup below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                // Secondary processes only get their own WebView data directory
                WebView.setDataDirectorySuffix(getPackageName());
                // Returning here skips all remaining setup for that process, including
                // super.onCreate().
                return;
            }
        }

        // Ad unit ids are read from string resources into inherited fields before super.onCreate
        // runs.
        interApplyId = getString(R.string.inter_apply);
        interDownloadingId = getString(R.string.inter_downloading);
        admobAppOpenId = getString(R.string.admob_app_open);
        splashAppOpenId = getString(R.string.splash_app_open);
        interSplashId = getString(R.string.inter_splash);

        AppInitializer.initialize(this);

        instance = this;
        super.onCreate();

        // Downloader setup
        HttpClient httpClient = new HttpClient();
        // Changes the shared DownloadConfig object in place, so every user of it sees these values.
        DownloadConfig downloaderConfig = DownloadConfig.instance;
        downloaderConfig.readTimeout = 20000;
        downloaderConfig.connectTimeout = 12000;
        downloaderConfig.userAgent = "PRDownloader";
        downloaderConfig.httpClient = httpClient;
        downloaderConfig.progressPace = new ProgressPace(15);

        DownloaderSetup.initialize();
        // An already opened store and its editor are kept; the editor is null only if
        // getSharedPreferences returned null.
        if (Prefs.preferences == null) {
            Prefs.preferences = getSharedPreferences("prefs", MODE_PRIVATE);
            SharedPreferences sharedPreferences = Prefs.preferences;
            Prefs.editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        }
        // Once "reviewed" is true, no review is requested.
        SharedPreferences sharedPreferences2 = getSharedPreferences("db", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences2.getBoolean("reviewed", false)) {
            return;
        }

        // Request the in-app review flow while the user has not reviewed yet
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }

        this.reviewManager = new ReviewManager(new ReviewService(applicationContext));
        ReviewService reviewService = this.reviewManager.service;

        PlayCoreLogger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", reviewService.packageName);

        Task task;
        // A null connection is treated as no usable Play Store: the task fails at once with a
        // ReviewException carrying code -1, and the listener below still runs.
        if (reviewService.connection == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version"));
            }
            // The message reads "Review Error(-1): " followed by the known message and a reference
            // link built from its name, or by nothing if -1 has no entry in
            // ReviewErrorCodes.messages.
            Status status = new Status(-1, String.format(Locale.getDefault(), "Review Error(%d): %s", -1, ReviewErrorCodes.messages.containsKey(-1) ? ReviewErrorCodes.messages.get(-1) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ReviewErrorCodes.names.get(-1) + ")" : ""));
            task = Tasks.forException(new ReviewException(status));
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            ReviewConnection connection = reviewService.connection;
            ReviewRequest requestTask = new ReviewRequest(reviewService, taskCompletionSource, taskCompletionSource, 2);
            // The completion source is registered under connection.lock, so removal by its completion
            // listener cannot race with this add.
            synchronized (connection.lock) {
                connection.pending.add(taskCompletionSource);
                taskCompletionSource.getTask().addOnCompleteListener(new RequestDoneListener(connection, taskCompletionSource));
            }
            synchronized (connection.lock) {
                // getAndIncrement returns the count before adding one, so the first request sees 0
                // and only later requests log the debug line.
                if (connection.requestCount.getAndIncrement() > 0) {
                    PlayCoreLogger connectionLogger = connection.logger;
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(connectionLogger.tag, "Already connected to the service."));
                    }
                }
            }

            // The request is posted to the connection's handler, so it runs there and not inside
            // onCreate; its outcome completes taskCompletionSource.
            ReviewRequest connectTask = new ReviewRequest(connection, taskCompletionSource, requestTask, 0);
            connection.handler().post(connectTask);
            task = taskCompletionSource.getTask();
        }

        // Both branches set task, so ReviewInfoListener gets the result whether the task failed at
        // once or completed later.
        task.addOnCompleteListener(new ReviewInfoListener(this));
    }
}
