/*
 * Checks the two charging screens on a locked, charging device. ActivityCharging plays the saved
 * video in a VideoView. ActivityCharging2 reveals its icon, card and percent text in timed steps
 * and then loads an HTML video page into a WebView. Both screens read their settings from the "db"
 * preferences and the loop flag from the Prefs store, style and place the percent text, and count
 * it up to the battery level. They show over the lock screen and close only when a disconnect
 * arrives while the sticky battery state also says unplugged.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.telretec.charginganimations.activities.ActivityCharging;
import com.telretec.charginganimations.activities.ActivityCharging2;

import org.junit.Before;
import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import databinding.ActivityCharging2Binding;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    /**
     * The Robolectric application; its system services and broadcasts hold the state the screens
     * read.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Capacity 42 is the value the percent count must end on, plugged(1) makes the device look
        // charging, and the locked keyguard sets up the lock-screen case.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        plugged(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        android.animation.ValueAnimator.setDurationScale(0); // a running 2 s card animation makes the looper skip ahead
    }

    /**
     * Sent sticky so that a later read of the current battery state returns it; a value of 0 means
     * the device runs on battery.
     */
    void plugged(int how) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, how));
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The loop flag goes to the Prefs store; everything else goes to the "db" file: red text, size
     * 30, the mono font, and x 0.2 and y 0.8, which the tests read back as layout biases.
     */
    void db(String path, boolean loop, boolean sound, boolean picture) {
        Prefs.preferences.edit().putBoolean("loop", loop).commit();
        app.getSharedPreferences("db", 4).edit().putString("path", path).putBoolean("sound", sound)
                .putBoolean("picture", picture).putInt("color", Color.RED).putInt("size", 30)
                .putInt("style", R.font.mono).putFloat("x", 0.2f).putFloat("y", 0.8f).commit();
    }

    /**
     * Shared ending of the video and web tests. After 1500 ms the count must read 42%. A
     * disconnect broadcast while the sticky state still says plugged leaves the screen open; only
     * after plugged(0) does the same broadcast finish it.
     */
    void checkStyledCountAndUnplug(Activity a, TextView text) {
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertSame(ResourcesCompat.getFont(a, R.font.mono), text.getTypeface());
        assertTrue(shadowOf(a).getShowWhenLocked() && shadowOf(a).getTurnScreenOn());
        idle(1500);
        assertEquals("42%", text.getText().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(10);
        assertFalse(a.isFinishing());
        plugged(0);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle(10);
        assertTrue(a.isFinishing());
    }

    /**
     * Calls the VideoView's prepared listener by hand, since no real media gets prepared; the
     * player starts at full volume, so a 0 afterwards proves the screen muted it.
     */
    MediaPlayer prepare(ActivityCharging a) {
        MediaPlayer mp = new MediaPlayer();
        mp.setVolume(1, 1);
        shadowOf((VideoView) a.binding.fourthView).getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    @Test
    public void videoScreenPlaysSavedVideoWithStyledPercentAndClosesWhenUnplugged() {
        db("/sdcard/anim.mp4", true, false, true);
        ActivityCharging a = Robolectric.buildActivity(ActivityCharging.class).setup().get();
        assertEquals("/sdcard/anim.mp4", shadowOf((VideoView) a.binding.fourthView).getVideoPath());
        MediaPlayer mp = prepare(a);
        assertTrue(mp.isLooping());
        // Sound is off in this test's settings, so the left volume must be 0.
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, a.binding.firstView.getVisibility());
        assertEquals(View.VISIBLE, a.binding.secondView.getVisibility());
        TextView text = (TextView) a.binding.percentText;
        assertEquals(30f, text.getTextSize(), 0.01f);
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) text.getLayoutParams();
        assertEquals(0.2f, p.horizontalBias, 0f);
        assertEquals(0.8f, p.verticalBias, 0f);
        // After 200 ms the count is still climbing and must not show 42% yet.
        idle(200);
        assertNotEquals("42%", text.getText().toString());
        checkStyledCountAndUnplug(a, text);
    }

    @Test
    public void videoScreenWithoutPictureLoopOrMute() {
        // Loop, sound and picture are all reversed here, so the player must not loop, the volume
        // stays full and the second view is hidden.
        db("/sdcard/anim.mp4", false, true, false);
        ActivityCharging a = Robolectric.buildActivity(ActivityCharging.class).setup().get();
        MediaPlayer mp = prepare(a);
        assertFalse(mp.isLooping());
        assertEquals(1f, shadowOf(mp).getLeftVolume(), 0f);
        assertEquals(View.GONE, a.binding.secondView.getVisibility());
    }

    @Test
    public void webScreenStepsIconCardPercentThenPlaysAndClosesWhenUnplugged() {
        db("/sdcard/anim.gif", true, true, true);
        ActivityCharging2 a = Robolectric.buildActivity(ActivityCharging2.class).setup().get();
        ActivityCharging2Binding b = a.binding;
        ShadowWebView web = shadowOf(b.video);
        assertEquals(View.INVISIBLE, b.chargingIcon.getVisibility());
        // The steps land at 300, 600, 1200 and 1500 ms: icon, card, percent text, then the WebView
        // page.
        idle(300);
        assertEquals(View.VISIBLE, b.chargingIcon.getVisibility());
        assertEquals(View.INVISIBLE, b.card.getVisibility());
        idle(300);
        assertEquals(View.VISIBLE, b.card.getVisibility());
        assertEquals(View.INVISIBLE, b.percentText.getVisibility());
        idle(600);
        assertEquals(View.VISIBLE, b.percentText.getVisibility());
        assertNull(web.getLastLoadDataWithBaseURL());
        idle(300);
        assertEquals("file:///sdcard/anim.gif", web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<video id=\"video\""));
        assertEquals("video.play()", web.getLastEvaluatedJavascript());
        assertNotEquals("42%", b.percentText.getText().toString());
        checkStyledCountAndUnplug(a, b.percentText);
    }
}
