package com.telretec.charginganimations.activities;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.charging.callbacks.ChargingViewUpdater;
import app.charging.callbacks.LockScreenUtils;

import databinding.ActivityCharging2Binding;

import keyguard.KeyguardHelper;

import resources.FontCompat;

import java.io.File;
import java.util.Locale;

import prefs.AnimationPrefs;
import prefs.Prefs;

/**
 * Charging screen for content that is not an mp4 video: the saved web page (or media file) plays in a
 * web view, the icon, the card and the percent come in one after another, and the screen closes when
 * the charger is pulled.
 */
public class ActivityCharging2 extends Activity {
    public static final int ACTIVITY_CODE = 0;

    public ActivityCharging2Binding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PowerDisconnectReceiver powerReceiver;
    public int percent = 0;
    public boolean started = false;
    public int target;
    public boolean loaded = false;

    /**
     * Loads a saved path into a web view so that its page defines {@code video}: an HTML file is
     * loaded as it is, any other file is wrapped in a page whose video element has the id "video".
     * The video is played once the page has loaded.
     */
    public static void loadContent(WebView web, String path, boolean loop, boolean sound) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        web.setBackgroundColor(Color.BLACK);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript("video.play()", null);
            }
        });
        String url = path.contains("://") ? path : Uri.fromFile(new File(path)).toString();
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            web.loadUrl(url);
            return;
        }
        String page = "<html><body style=\"margin:0;background:#000\"><video id=\"video\" src=\""
                + TextUtils.htmlEncode(url) + "\" playsinline" + (loop ? " loop" : "") + (sound ? "" : " muted")
                + " style=\"width:100%;height:100vh;object-fit:cover\"></video></body></html>";
        web.loadDataWithBaseURL(url, page, "text/html", "utf-8", null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LockScreenUtils.showWhenLocked(this);
            LockScreenUtils.turnScreenOn(this);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                KeyguardHelper.requestDismiss(keyguardManager, this);
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        binding = ActivityCharging2Binding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // The percent keeps the colour and font the user chose in the preview.
        SharedPreferences db = getSharedPreferences("db", Context.MODE_MULTI_PROCESS);
        binding.percentText.setTextColor(db.getInt("color", Color.WHITE));
        binding.percentText.setTypeface(FontCompat.getFont(this, db.getInt("style", 0)));

        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        target = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        handler.postDelayed(new ChargingViewUpdater(this, 0), 300L);
        handler.postDelayed(new ChargingViewUpdater(this, 1), 600L);
        handler.postDelayed(new ChargingViewUpdater(this, 2), 1200L);
        handler.postDelayed(new ChargingViewUpdater(this, 3), 1500L);

        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
        powerReceiver = new PowerDisconnectReceiver();
        registerReceiver(powerReceiver, filter);
    }

    public final ActivityCharging2Binding getBinding() {
        return binding;
    }

    /** Loads the saved content ("db" path) into the web view once; the page plays when loaded. */
    public final void playVideo() {
        if (loaded) {
            return;
        }
        SharedPreferences db = getSharedPreferences("db", Context.MODE_MULTI_PROCESS);
        String path = db.getString("path", "");
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        loaded = true;
        boolean loop = Prefs.preferences != null && Prefs.preferences.getBoolean("loop", false);
        loadContent(binding.video, path, loop, db.getBoolean("sound", true));
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
        binding.video.destroy();
        super.onDestroy();
    }

    public final class PowerDisconnectReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context c, Intent i) {
            if (AnimationPrefs.isUnplugged(c)) {
                unregisterReceiver(this);
                powerReceiver = null;
                finish();
            }
        }
    }
}
