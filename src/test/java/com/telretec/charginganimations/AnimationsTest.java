/*
 * Drives the home screen's animation-group list and the "view all" list screen against local test
 * assets. setUp writes the assets, unpacks assets.zip into the app's files directory and serves
 * the folder through an AssetServer, and tearDown stops the server and Glide. The test checks
 * group titles and thumbnail visibility, waits for the images, then follows taps to the
 * downloading screen and to ActivityAnimations, whose list, title and back button it checks as
 * well.
 */
package com.telretec.charginganimations;

import org.junit.After;
import static android.os.Looper.getMainLooper;
import static com.telretec.charginganimations.SplashTest.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telretec.charginganimations.activities.ActivityAnimations;
import com.telretec.charginganimations.activities.ActivityDownloading;
import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.ads.AD_CONFIG;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.ui.HomePagerAdapter;
import app.ui.VideoListAdapter.VideoGroupHolder;
import helpers.AppHelper;
import prefs.Prefs;
import server.AssetServer;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final AssetServer server = new AssetServer();

    @Before
    public void setUp() throws Exception {
        // Each test starts as a non-pro user with a fresh default AD_CONFIG, so flags set by other
        // tests do not carry over.
        MyConfig.isPro = false;
        MyConfig.config = new AD_CONFIG();
        File data = tmp.newFolder("server");
        TestAssets.write(data);
        // The unzip must happen before any activity is built, and the home screen is only built
        // inside the test.
        AppHelper.unzip(new File(data, "assets.zip"), RuntimeEnvironment.getApplication().getFilesDir());
        server.start(data);
    }

    @After
    public void tearDown() {
        server.stop();
        Glide.tearDown();
    }

    /**
     * Asserts that the next started activity is ActivityDownloading and returns the url of its
     * "video" extra; only the intent is checked, and the downloading screen itself is never built
     * here.
     */
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityDownloading.class.getName(), next.getComponent().getClassName());
        return ((VideoModel) next.getSerializableExtra("video")).url;
    }

    @Test
    public void tabListsGroupsOpensDownloadsAndViewAll() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Gives tasks posted during setup 500 ms of simulated time before the group list is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView groups = ((HomePagerAdapter) home.binding.viewPager.getAdapter()).bannerHelper.binding.recyclerView;
        assertEquals(2, groups.getAdapter().getItemCount());
        VideoGroupHolder neon = (VideoGroupHolder) groups.findViewHolderForAdapterPosition(0);
        VideoGroupHolder fire = (VideoGroupHolder) groups.findViewHolderForAdapterPosition(1);
        assertEquals("Neon", neon.titleView.getText().toString());
        assertEquals("Fire", fire.titleView.getText().toString());
        assertEquals(View.VISIBLE, neon.thumbnail3.getVisibility());
        assertEquals(View.GONE, fire.thumbnail3.getVisibility());
        // Thumbnails load asynchronously through Glide, so the test waits on idleUntil for both
        // drawables instead of checking at once.
        assertTrue(idleUntil(() -> neon.thumbnail1.getDrawable() != null && fire.thumbnail2.getDrawable() != null));

        neon.thumbnail2.performClick();
        assertEquals(TestAssets.HOST + "neon2.mp4", opened(home));
        fire.itemView.findViewById(R.id.btnViewAll).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityAnimations.class.getName(), all.getComponent().getClassName());

        // The "view all" intent is fed into a new ActivityAnimations, so the list screen gets
        // exactly the extras the home screen put in.
        ActivityAnimations list = Robolectric.buildActivity(ActivityAnimations.class, all).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Fire", list.binding.titleText.getText().toString());
        assertEquals(2, ((List<?>) all.getSerializableExtra("list")).size());
        assertEquals(2, list.binding.recyclerView.getChildCount());
        list.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.thumbnail).performClick();
        assertEquals(TestAssets.HOST + "fire2.mp4", opened(list));
        list.binding.actionImage.performClick();
        assertTrue(list.isFinishing());
    }
}
