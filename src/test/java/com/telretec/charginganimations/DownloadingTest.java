/*
 * Runs ActivityDownloading against an AssetServer that serves a temporary folder. A screen built
 * with a VideoModel either registers a download in DownloadRegistry, showing progress and then an
 * apply button, or plays a two-second fake progress when the file is already in the app's
 * "neptune" external folder. The tests cover applying into ActivityPreviewNew, cancelling through
 * the back dialog (which deletes the partial file), and a missing video, which shows a toast and
 * leaves.
 */
package com.telretec.charginganimations;

import org.junit.After;
import static android.os.Looper.getMainLooper;
import static com.telretec.charginganimations.SplashTest.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.telretec.charginganimations.activities.ActivityDownloading;
import com.telretec.charginganimations.activities.ActivityPreviewNew;
import com.telretec.charginganimations.ads.AD_CONFIG;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import queue.DownloadRegistry;
import request.DownloadTask;
import server.AssetServer;
import status.DownloadStatus;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DownloadingTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final AssetServer server = new AssetServer();
    /**
     * The folder the server serves; video() writes test files into it.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        // A non-pro user and a fresh AD_CONFIG are set before each test; tearDown resets the
        // config again because one test changes INTER_DOWNLOADING.
        MyConfig.isPro = false;
        MyConfig.config = new AD_CONFIG();
        data = tmp.newFolder("server");
        TestAssets.write(data);
        server.start(data);
    }

    @After
    public void tearDown() {
        server.stop();
        MyConfig.config = new AD_CONFIG();
        Glide.tearDown();
    }

    /**
     * Fills the given number of bytes from a Random seeded with that size, so the content repeats
     * across runs. It writes them as name.mp4 into the served folder and returns them for
     * comparison.
     */
    private byte[] video(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(new File(data, name + ".mp4").toPath(), bytes);
        return bytes;
    }

    /**
     * The model points at the local server for both video and thumbnail; isLooped is later passed
     * to the preview as "loop".
     */
    private static ActivityDownloading open(String name, boolean loop) {
        VideoModel model = new VideoModel();
        model.url = TestAssets.HOST + name + ".mp4";
        model.thumb = TestAssets.HOST + name + ".png";
        model.isLooped = loop;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDownloading.class).putExtra("video", model);
        return Robolectric.buildActivity(ActivityDownloading.class, intent).setup().get();
    }

    private static String percent(ActivityDownloading screen) {
        return screen.binding.textView.getText().toString();
    }

    @Test
    public void downloadsWithProgressThenApplyOpensPreview() throws Exception {
        MyConfig.config.INTER_DOWNLOADING = "admob";
        byte[] bytes = video("neon2", 256 * 1024);
        // Setting pauseMs to 25 slows the server enough that progress between 0% and 100% can be
        // seen for the 256 KiB file.
        server.pauseMs = 25;
        ActivityDownloading screen = open("neon2", true);
        assertNotNull(DownloadRegistry.get().requests.get(screen.downloadId));
        Set<String> seen = new TreeSet<>();
        // Records every percent text until the apply button appears; after 0% and 100% are
        // removed, at least one value in between must remain.
        assertTrue(idleUntil(() -> {
            seen.add(percent(screen));
            return screen.binding.button.getVisibility() == View.VISIBLE;
        }));
        seen.removeAll(Set.of("0%", "100%"));
        assertFalse("no progress between 0 and 100%", seen.isEmpty());
        assertEquals("100%", percent(screen));
        assertEquals(100, screen.binding.progressBar.getProgress());
        assertEquals(View.GONE, screen.binding.loadingBar.getVisibility());
        assertArrayEquals(bytes, Files.readAllBytes(screen.videoFile.toPath()));
        assertTrue(idleUntil(() -> screen.binding.imageView.getDrawable() != null));

        // Apply hands the saved path, the loop flag and the model to ActivityPreviewNew, then
        // finishes this screen.
        screen.binding.button.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPreviewNew.class.getName(), preview.getComponent().getClassName());
        assertEquals(screen.videoFile.getAbsolutePath(), preview.getStringExtra("path"));
        assertTrue(preview.getBooleanExtra("loop", false));
        assertEquals(TestAssets.HOST + "neon2.mp4", ((VideoModel) preview.getSerializableExtra("model")).url);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alreadyDownloadedShowsTwoSecondProgress() throws Exception {
        // A file already in the "neptune" folder means no download gets registered, and its 10
        // bytes stay untouched.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("neptune"), "fire1.mp4");
        Files.write(file.toPath(), new byte[10]);
        ActivityDownloading screen = open("fire1", false);
        assertNull(DownloadRegistry.get().requests.get(screen.downloadId));
        // The fake progress uses a maximum of 2000, matching its two seconds. After 3500 ms of
        // idle the text must be between 40% and 69%, and 1100 ms more must bring 100% and the
        // button.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(2000, screen.binding.progressBar.getMax());
        assertTrue(percent(screen), percent(screen).matches("[4-6]\\d%"));
        assertEquals(View.GONE, screen.binding.button.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("100%", percent(screen));
        assertEquals(View.VISIBLE, screen.binding.button.getVisibility());
        assertEquals(10, file.length());
    }

    @Test
    public void backConfirmedCancelsAndDeletesThePartialFile() throws Exception {
        // A 1 MiB file with 30 ms server pauses is still downloading when back is pressed.
        video("neon3", 1024 * 1024);
        server.pauseMs = 30;
        ActivityDownloading screen = open("neon3", false);
        DownloadTask task = DownloadRegistry.get().requests.get(screen.downloadId);
        assertTrue(idleUntil(() -> !percent(screen).equals("0%")));
        assertTrue(screen.videoFile.length() > 0);

        // Back only opens a confirm dialog; the positive button then cancels the task, removes it
        // from the registry and finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(DownloadStatus.CANCELLED, task.status);
        assertNull(DownloadRegistry.get().requests.get(screen.downloadId));
        // The partial file is deleted asynchronously, so the test waits for that and for the
        // task's future; one more idle second checks that nothing recreates the file or starts
        // another screen.
        assertTrue(idleUntil(() -> !screen.videoFile.exists() && task.future.isDone()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.videoFile.exists());
        assertEquals(View.GONE, screen.binding.button.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void missingVideoSaysFailedAndLeaves() throws Exception {
        // The server has no gone.mp4, so the download fails: the screen shows the download_failed
        // toast, finishes and leaves no file behind.
        ActivityDownloading screen = open("gone", false);
        assertTrue(idleUntil(screen::isFinishing));
        assertEquals(screen.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.videoFile.exists());
        assertEquals(View.GONE, screen.binding.button.getVisibility());
    }
}
