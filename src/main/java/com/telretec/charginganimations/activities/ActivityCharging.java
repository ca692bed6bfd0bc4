/*
 * Full-screen charging screen shown over the lock screen: it plays a user-chosen video with a
 * fading card, an optional picture and a styled text view, and closes itself when power is
 * disconnected. onCreate sets window flags, builds the binding from four required views, then
 * applies saved settings from the "db" preferences and the loop flag from Prefs. onResume starts a
 * PercentCounter once per activity instance, using the battery capacity read at that moment. A
 * PowerDisconnectReceiver registered in onCreate finishes the activity; whichever of it or
 * onDestroy runs first unregisters it and clears the field.
 */
package com.telretec.charginganimations.activities;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;

import app.charging.callbacks.LockScreenUtils;
import app.charging.callbacks.PercentCounter;
import com.telretec.charginganimations.R;

import resources.FontCompat;

import holders.LayoutBinding;

import keyguard.KeyguardHelper;

import prefs.AnimationPrefs;
import prefs.Prefs;

import screen.TopUtils;

import utils.ViewUtils;

public class ActivityCharging extends Activity {

    /**
     * Set in onCreate and read in onResume, which always runs after onCreate.
     */
    public BatteryManager batteryManager;
    /**
     * Reset to 0 each time the counter is started.
     */
    public int attempts = 0;
    /**
     * Set on the first resume so that returning to this activity does not start a second counter.
     */
    public boolean started = false;

    public LayoutBinding binding;
    /**
     * Non-null only while the receiver is registered; both the receiver and onDestroy clear it
     * after unregistering.
     */
    public PowerDisconnectReceiver powerReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show over the lock screen, wake the device and keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // These flags are added on every release; the block below adds the per-activity
        // lock-screen calls only from O_MR1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (mKeyguardManager != null) {
                // getSystemService may return null, in which case the dismiss request is skipped.
                KeyguardHelper.requestDismiss(mKeyguardManager, this);
            }
            LockScreenUtils.showWhenLocked(this);
            LockScreenUtils.turnScreenOn(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                TopUtils.hideTop(this);
            }
        }
        // Hides the navigation and status bars, and with decor fitting turned off the content also
        // draws under the system bar areas.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        View view = getLayoutInflater().inflate(R.layout.activity_charging, null, false);
        int id = R.id.card;
        CardView cardView = (CardView) ViewUtils.findChildView(view, R.id.card);
        if (cardView != null) {
            id = R.id.image;
            ImageView imageView = (ImageView) ViewUtils.findChildView(view, R.id.image);
            if (imageView != null) {
                id = R.id.text;
                TextView textView = (TextView) ViewUtils.findChildView(view, R.id.text);
                if (textView != null) {
                    id = R.id.videoView;
                    VideoView videoView = (VideoView) ViewUtils.findChildView(view, R.id.videoView);
                    if (videoView != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new LayoutBinding(root, cardView, imageView, textView, videoView);
                        setContentView(root);

                        // Looping comes from Prefs.preferences, while every other setting below
                        // comes from the "db" preferences file.
                        var loop = Prefs.preferences.getBoolean("loop", false);
                        var db = getSharedPreferences("db", Context.MODE_MULTI_PROCESS);
                        String path = db.getString("path", "");
                        // A null stored path is turned into an empty string so setVideoPath is
                        // never handed null.
                        if (path == null) {
                            path = "";
                        }

                        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);

                        // The listener setup is wrapped so that a failure here is only logged and
                        // the rest of the screen still loads.
                        try {

                            ((VideoView) binding.fourthView).setVideoPath(path);
                            ((VideoView) binding.fourthView).setOnCompletionListener(mp -> {
                                if (!loop) {
                                    finish();
                                } else {
                                    ((CardView) binding.firstView).setAlpha((float) 0.55);
                                    ((CardView) binding.firstView).animate().alpha(0).setDuration(500).start();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            ((VideoView) binding.fourthView).setOnPreparedListener(mp -> {
                                // Sound is re-read when the player is prepared and defaults to on;
                                // a stored false mutes both channels.
                                var db1 = getSharedPreferences("db", Context.MODE_MULTI_PROCESS);
                                var videoSound = db1.getBoolean("sound", true);

                                if (!videoSound)
                                    mp.setVolume(0, 0);
                                if (loop)
                                    mp.setLooping(true);
                                // The video fills the view, cropping whatever does not fit. The
                                // card then starts at scale 0.3, and scaleXBy adds 1.5, so over
                                // 2000 ms it grows to 1.8 while fading up to alpha 0.55.
                                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

                                ((VideoView) binding.fourthView).start();
                                ((CardView) binding.firstView).setVisibility(View.VISIBLE);
                                ((CardView) binding.firstView).setScaleX((float) 0.3);
                                ((CardView) binding.firstView).setScaleY((float) 0.3);
                                ((CardView) binding.firstView).animate().alpha((float) 0.55).scaleXBy((float) 1.5).scaleYBy((float) 1.5).setDuration(2000).start();
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The picture is shown by default; turning it off removes it from the
                        // layout.
                        if (!db.getBoolean("picture", true)) {
                            ((ImageView) binding.secondView).setVisibility(View.GONE);
                        } else {
                            ((ImageView) binding.secondView).setImageURI(Uri.fromFile(AnimationPrefs.getPictureFile(this)));
                        }

                        ((TextView) binding.thirdView).setTextColor(db.getInt("color", Color.WHITE));
                        ((TextView) binding.thirdView).setTextSize(db.getInt("size", -1));
                        // When the keys are missing, the text colour defaults to white, the size
                        // to -1 and the font style index to 0.
                        var typeface = FontCompat.getFont(this, db.getInt("style", 0));
                        ((TextView) binding.thirdView).setTypeface(typeface);

                        // Biases run from 0 to 1 within the text's constraints, so the defaults of
                        // 0.5 centre it on both axes.
                        var params = (ConstraintLayout.LayoutParams) ((TextView) binding.thirdView).getLayoutParams();
                        params.verticalBias = db.getFloat("y", 0.5f);
                        params.horizontalBias = db.getFloat("x", 0.5f);

                        // Only power-disconnected broadcasts reach the receiver.
                        var pwrFilter = new IntentFilter();
                        pwrFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                        powerReceiver = new PowerDisconnectReceiver();
                        registerReceiver(powerReceiver, pwrFilter);
                        return;
                    }
                }
            }
        }
        // Names the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Battery level as a percentage, read on every resume, though only the first resume passes
        // it to the counter.
        var value = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (!started) {
            started = true;
            attempts = 0;
            // A no-argument Handler binds to the main thread's looper; it is also handed to the
            // counter, which first runs 50 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new PercentCounter(this, value, handler), 50);
        }
    }

    @Override
    public final void onDestroy() {
        // The receiver may already have unregistered itself, and the null check avoids a second
        // unregister, which would throw IllegalArgumentException.
        if (powerReceiver != null) {
            unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }

        super.onDestroy();
    }

    public final class PowerDisconnectReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context c, Intent i) {
            // Finishes only when isUnplugged returns true; clearing the field first makes
            // onDestroy skip its own unregister.
            if (AnimationPrefs.isUnplugged(c)) {
                unregisterReceiver(this);
                powerReceiver = null;
                finish();
            }
        }
    }
}
