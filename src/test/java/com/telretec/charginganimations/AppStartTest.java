/*
 * Exercises app start-up. MyApp reads its ad unit ids from string resources and sets
 * DownloadConfig defaults, a saved language code is applied to new screens, and the app-open ad is
 * tried only when a screen comes back from the background. Other tests cover a tap on the test
 * screen that goes through an interstitial and how the splash screen's purchase query decides
 * MyConfig.isPro, using log lines captured by ShadowLog as evidence.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telretec.charginganimations.activities.ActivityStart;
import com.telretec.charginganimations.activities.ActivityTest;
import com.telretec.charginganimations.activities.MyApp;
import com.telretec.charginganimations.ads.MyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import downloadsettings.DownloadConfig;

import java.util.Locale;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    /**
     * Captured at construction so reset can restore the default locale after a test switches
     * language.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs both before and after each test, so every test starts and ends with the captured
     * locale, a non-pro user and a reset g1.a_2.
     */
    @Before
    @After
    public void reset() {
        Locale.setDefault(locale);
        MyConfig.isPro = false;
        g1.a_2.reset();
    }

    /**
     * True only when some captured line under the tag matches the message exactly; a prefix does
     * not count.
     */
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    /**
     * Three rounds of main-looper idling and g1.a_2.awaitTasks, then a last idle, let work that
     * passes back and forth between the main thread and those tasks finish before anything is
     * asserted.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            g1.a_2.awaitTasks();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsLanguageShowsOnNewScreenAppOpenOfferedOnReturn() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertArrayEquals(new String[]{app.getString(R.string.inter_apply), app.getString(R.string.inter_downloading),
                        app.getString(R.string.admob_app_open), app.getString(R.string.splash_app_open), app.getString(R.string.inter_splash)},
                new String[]{app.interApplyId, app.interDownloadingId, app.admobAppOpenId, app.splashAppOpenId, app.interSplashId});
        assertEquals(20000, DownloadConfig.instance.readTimeout);
        assertEquals(12000, DownloadConfig.instance.connectTimeout);
        assertEquals("PRDownloader", DownloadConfig.instance.userAgent);
        assertNotNull(DownloadConfig.instance.httpClient);
        // One idle lets the review info request settle; the test expects it to fail, log that
        // failure and leave reviewConfig null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("TAG", "REVIEW info failed"));
        assertNull(app.reviewConfig);

        Prefs.editor.putString("code", "fr").commit();
        assertEquals("fr", app.getSharedPreferences("prefs", 0).getString("code", null));
        ActivityController<ActivityTest> screen = Robolectric.buildActivity(ActivityTest.class).setup();
        assertSame(screen.get(), app.currentActivity);
        assertEquals("fr", screen.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The message includes the app-open unit id; it must be absent on the first start and
        // present after the pause, stop, restart and resume cycle.
        String appOpen = "app open " + app.admobAppOpenId + ": no ad";
        assertFalse(logged("AdManager", appOpen));
        screen.pause().stop().restart().resume();
        assertTrue(logged("AdManager", appOpen));
    }

    @Test
    public void testScreenTapGoesThroughInterstitialAndOn() {
        ActivityTest screen = Robolectric.buildActivity(ActivityTest.class).setup().get();
        screen.binding.root.performClick();
        assertTrue(logged("AdCallback", "ad step 5 finished"));
    }

    @Test
    public void splashPurchasesQuerySetsProOnlyForAnActiveSubscription() throws Exception {
        Robolectric.buildActivity(ActivityStart.class).setup();
        settle();
        assertFalse(MyConfig.isPro);
        // With no purchase the first splash start leaves isPro false; once "747" is added through
        // g1.a_2.addPurchase, a fresh splash start turns it on.
        g1.a_2.addPurchase("747", "token-1");
        Robolectric.buildActivity(ActivityStart.class).setup();
        settle();
        assertTrue(MyConfig.isPro);
    }
}
