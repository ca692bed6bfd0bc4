/*
 * Drives the splash screen (ActivityStart) under Robolectric against an AssetServer serving a
 * folder filled by TestAssets, with the test's AD_CONFIG written as the update2.json inside
 * assets.zip. Each test builds the splash and pumps the main looper with idleUntil until the
 * splash starts another activity or shows a button. It then checks the target screen, the
 * from_splash extra and what the splash left behind. MyConfig and Prefs hold static state, so they
 * are reset around every test. The server must be started before the splash is built; the last
 * test builds the splash with the server stopped to reach the download error.
 */
package com.telretec.charginganimations;

import org.junit.After;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.google.gson.Gson;
import com.telretec.charginganimations.activities.*;
import com.telretec.charginganimations.ads.AD_CONFIG;
import com.telretec.charginganimations.ads.MyConfig;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import prefs.AnimationPrefs;
import prefs.Prefs;
import server.AssetServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final AssetServer server = new AssetServer();
    private File data;

    @Before
    public void setUp() throws Exception {
        // MyConfig fields are static, so each test starts as not pro with a default config,
        // whatever an earlier test left.
        MyConfig.isPro = false;
        MyConfig.config = new AD_CONFIG();
        data = tmp.newFolder("server");
    }

    @After
    public void tearDown() {
        server.stop();
        // The splash replaces MyConfig.config with the served config, so the default is put back
        // for the next test.
        MyConfig.config = new AD_CONFIG();
    }

    /**
     * Checks done at most 100 times. Between checks it sleeps 50 ms of real time, so work off the
     * main thread can finish, then moves the looper clock on by 100 ms so posted callbacks and
     * delays fire. A condition first true on the third check costs two rounds: 100 ms real and 200
     * ms looper time. The worst case is about 5 s real and 10 s looper time, after which it
     * returns false.
     */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return false;
    }

    /**
     * Must run before the splash is built, so the download finds this config as update2.json.
     */
    private void serve(AD_CONFIG config) throws Exception {
        TestAssets.write(data, new Gson().toJson(config));
        server.start(data);
    }

    /**
     * The one-slot array lets the lambda keep what it found. Robolectric's getNextStartedActivity
     * removes the intent it returns, so each call sees only newer starts.
     */
    private static Intent next(ActivityStart splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("the splash did not hand over", next[0]);
        return next[0];
    }

    @Test
    public void firstRunPlaysIntroDownloadsAssetsReadsConfigAndOpensLanguage() throws Exception {
        AD_CONFIG config = new AD_CONFIG();
        config.INTER_SPLASH = "admob";
        config.VERSION_NUM = "9";
        serve(config);
        ActivityStart splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        assertEquals("android.resource://" + splash.getPackageName() + "/" + R.raw.intro,
                shadowOf(splash.getBinding().videoView).getVideoURIString());
        // Fires the splash's prepared listener by hand with a fresh player and expects it to turn
        // on looping and start the view.
        MediaPlayer player = new MediaPlayer();
        shadowOf(splash.getBinding().videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping() && splash.getBinding().videoView.isPlaying());
        assertTrue(AnimationPrefs.getSavedPath(splash).length() > 0);
        assertEquals(splash.getString(R.string.splash_message), splash.getBinding().tvMessage.getText().toString());
        assertEquals(8000, splash.getBinding().progressBar.getMax());
        // After 300 ms of looper time, the bar (out of 8000) must stand at 300 or more.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.getBinding().progressBar.getProgress() >= 300);

        Intent next = next(splash);
        assertEquals(ActivityLanguage.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_splash", false));
        // The served config has replaced MyConfig.config, and neptuneassets.json has been unpacked
        // into the files folder.
        assertEquals("admob", MyConfig.config.INTER_SPLASH);
        assertEquals("9", MyConfig.config.VERSION_NUM);
        assertTrue(new File(splash.getFilesDir(), "neptuneassets.json").isFile());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsGoToOverlayPermissionOrHome() throws Exception {
        AD_CONFIG config = new AD_CONFIG();
        config.SPLASH_APP_OPEN = "on";
        config.ADMOB_APP_OPEN = "on";
        serve(config);
        // Marks the intro as seen before the splash is built, so this counts as a later run and
        // skips the Language screen.
        Prefs.editor.putBoolean("intro", true).commit();
        // Without overlay permission the splash asks for it; the second splash, with permission
        // granted, goes to Home. Both app-open settings are on, and the splash must still hand
        // over.
        ShadowSettings.setCanDrawOverlays(false);
        Intent next = next(Robolectric.buildActivity(ActivityStart.class).setup().get());
        assertEquals(ActivityAskPerm.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_splash", false));

        ShadowSettings.setCanDrawOverlays(true);
        next = next(Robolectric.buildActivity(ActivityStart.class).setup().get());
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreadableConfigLeavesTheStartButton() throws Exception {
        // The literal null as update2.json still ends the ad flow, but the splash never hands
        // over, even after 8 more seconds. Instead it hides the bar and shows the start button.
        TestAssets.write(data, "null");
        server.start(data);
        ActivityStart splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        assertTrue(idleUntil(() -> splash.adFlowFinished));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.GONE, splash.getBinding().progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.getBinding().startButton.getVisibility());
        splash.getBinding().startButton.performClick();
        assertEquals(ActivityLanguage.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void serverDownShowsErrorAndRetryStartsAgain() throws Exception {
        // The data is written but never served, so the download fails. The toast and retry button
        // appear, and no handover or start button follows.
        TestAssets.write(data);
        ActivityStart splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        View retry = splash.getBinding().retryButton;
        assertTrue(idleUntil(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(splash.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.getBinding().progressBar.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.GONE, splash.getBinding().startButton.getVisibility());

        // With the server up, the retry succeeds; the click hides retry and shows the bar before
        // any looper time passes.
        server.start(data);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, splash.getBinding().progressBar.getVisibility());
        assertEquals(ActivityLanguage.class.getName(), next(splash).getComponent().getClassName());
    }
}
