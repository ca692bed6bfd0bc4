/*
 * Exercises the animation preview: video playback and the battery text, the edit panels for font,
 * size, colour and position, picture pick and crop, and Apply with its permission, pro and
 * ad-config branches. setUp copies intro.mp4 from the source tree into the app's external files so
 * the preview gets a real file path. open passes a VideoModel with green colour and size 40, fixes
 * battery capacity at 42 and advances the main looper three seconds. Results are read back from
 * the "db" shared preferences, Prefs, and the started services, activities, dialogs and toasts.
 * MyConfig.isPro and MyConfig.config are static, so both are reset before and after each test.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telretec.charginganimations.activities.*;
import com.telretec.charginganimations.ads.AD_CONFIG;
import com.telretec.charginganimations.ads.MyConfig;
import com.telretec.charginganimations.models.VideoModel;
import com.telretec.charginganimations.services.TempService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import databinding.ActivityPreviewNewBinding;
import databinding.PreviewBinding;
import prefs.AnimationPrefs;
import prefs.Prefs;

/** The preview, its panels and Apply, and the picture pick and crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    Application app;
    String path;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MyConfig.isPro = false;
        // A new AD_CONFIG drops any field a test set, such as INTER_APPLY in applyBranches.
        MyConfig.config = new AD_CONFIG();
        File video = new File(app.getExternalFilesDir("neptune"), "neon2.mp4");
        // The source path is relative to the working directory, so the tests need to run from the
        // module folder. REPLACE_EXISTING lets every setUp overwrite the copy left by the previous
        // test.
        Files.copy(new File("src/main/res/raw/intro.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        path = video.getAbsolutePath();
        // Overlay permission is granted by default; applyBranches revokes it to reach the
        // ask-permission route.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        MyConfig.isPro = false;
        MyConfig.config = new AD_CONFIG();
    }

    ActivityPreviewNew open(boolean pro) {
        VideoModel model = new VideoModel();
        model.pro = pro;
        model.color = "#00ff00";
        model.textSize = 40;
        Intent intent = new Intent(app, ActivityPreviewNew.class).putExtra("path", path).putExtra("loop", true).putExtra("model", model);
        ActivityController<ActivityPreviewNew> c = Robolectric.buildActivity(ActivityPreviewNew.class, intent);
        // The capacity is set on the activity before setup so it is already in place during
        // creation; the test later expects "42%".
        shadowOf((BatteryManager) c.get().getSystemService(Activity.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        ActivityPreviewNew a = c.setup().get();
        // Advancing three seconds runs any work that startup posted with a delay before the test
        // reads the views.
        idle(3000);
        return a;
    }

    static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form a tap. The 100 ms idle then lets the
        // panel apply its change.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    SharedPreferences db() {
        // Same store name and mode that ServicesTest writes, so Apply's saved values can be read
        // back here.
        return app.getSharedPreferences("db", 4);
    }

    @Test
    public void previewPlaysAndPanelsStyleTheText() {
        ActivityPreviewNew a = open(false);
        ActivityPreviewNewBinding b = a.binding;
        PreviewBinding p = b.content;
        assertEquals(path, shadowOf(b.video).getVideoPath());
        MediaPlayer player = new MediaPlayer();
        // The prepared listener is fired by hand with a new player to check that the loop extra
        // makes playback loop.
        shadowOf(b.video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals("42%", b.tvPercent.getText().toString());
        assertEquals(View.VISIBLE, b.tvPercent.getVisibility());

        b.editButton.performClick();
        idle(100);
        assertEquals(View.VISIBLE, p.rootView.getVisibility());
        p.fontTool.performClick();
        idle(100);
        assertEquals(View.VISIBLE, p.recycler.getVisibility());
        assertEquals(View.GONE, p.content.getVisibility());
        // Row 1 selects the classic font. The active tool goes to full alpha while the others drop
        // to 0.6.
        p.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text).performClick();
        assertEquals(R.font.classic, a.fontId);
        assertEquals(1f, p.fontTool.getAlpha(), 0);
        assertEquals(0.6f, p.sizeTool.getAlpha(), 0);

        p.sizeTool.performClick();
        idle(100);
        assertEquals(View.VISIBLE, p.content.getVisibility());
        assertEquals(View.GONE, p.recycler.getVisibility());
        float before = b.tvPercent.getTextSize();
        // Worked case: the model size is 40, so progress 20 must give half the starting text size.
        p.content.setProgress(20);
        assertEquals(before / 2, b.tvPercent.getTextSize(), 0.01f);

        p.colorTool.performClick();
        idle(100);
        assertEquals(View.VISIBLE, p.colorBar.getVisibility());
        // Before any change, the text takes the model colour #00ff00, which equals Color.GREEN.
        assertEquals(Color.GREEN, b.tvPercent.getCurrentTextColor());
        // A tap at the bar's left edge sets the text to white.
        touch(p.colorBar, 0, p.colorBar.getHeight() / 2f);
        assertEquals(Color.WHITE, b.tvPercent.getCurrentTextColor());

        p.positionTool.performClick();
        idle(100);
        assertEquals(View.VISIBLE, p.overlay.getVisibility());
        // The position is a fraction of the overlay: a tap at a quarter of the width and three
        // quarters of the height gives biases 0.25 and 0.75.
        touch(p.overlay, p.overlay.getWidth() / 4f, p.overlay.getHeight() * 3 / 4f);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) b.tvPercent.getLayoutParams();
        assertEquals(0.25f, lp.horizontalBias, 0.01f);
        assertEquals(0.75f, lp.verticalBias, 0.01f);
        p.done.performClick();
        // Done hides the whole editing panel.
        assertEquals(View.GONE, p.rootView.getVisibility());
    }

    @Test
    public void pickedPictureIsCroppedAndShown() throws Exception {
        ActivityPreviewNew a = open(false);
        a.binding.pictureButton.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(app.getCacheDir(), "pick.png");
        // A 600 by 400 red PNG in the cache stands in as the picked picture.
        Bitmap src = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent cropIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityCrop.class.getName(), cropIntent.getComponent().getClassName());
        // The crop screen receives the picked Uri as a string in the "path" extra.
        assertEquals(Uri.fromFile(png).toString(), cropIntent.getStringExtra("path"));

        ActivityCrop back = Robolectric.buildActivity(ActivityCrop.class, cropIntent).setup().get();
        // Backing out of the crop returns RESULT_CANCELED and finishes the screen.
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());

        ActivityCrop crop = Robolectric.buildActivity(ActivityCrop.class, cropIntent).setup().get();
        crop.findViewById(R.id.btnCrop).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.loading).getVisibility());
        // The crop finishes between 1000 and 1600 ms after the click, not at once.
        idle(1000);
        assertFalse(crop.isFinishing());
        idle(600);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(AnimationPrefs.getPictureFile(app).getPath());
        // The saved picture is 300 by 400: the height of 400 is kept and the width cut to three
        // quarters of it.
        assertEquals(300, saved.getWidth());
        assertEquals(400, saved.getHeight());

        // A RESULT_OK from the crop makes the preview show the saved picture.
        shadowOf(a).receiveResult(cropIntent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, a.binding.picture.getVisibility());
        assertEquals(300, ((BitmapDrawable) a.binding.picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void applySavesStyleStartsServiceAndGoesHome() {
        ActivityPreviewNew a = open(false);
        // Only the size is changed, so Apply saves the defaults for the rest. Those are the
        // darknet font, the model's green colour and a centred x of 0.5.
        a.binding.content.content.setProgress(30);
        a.binding.preview.performClick();
        assertEquals(R.font.darknet, db().getInt("style", 0));
        assertEquals(30, db().getInt("size", 0));
        assertEquals(Color.GREEN, db().getInt("color", 0));
        assertEquals(0.5f, db().getFloat("x", 0), 0);
        assertEquals(path, db().getString("path", null));
        // The loop flag goes into Prefs, not into the "db" store.
        assertTrue(Prefs.preferences.getBoolean("loop", false));
        assertEquals(TempService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        // Home is started with CLEAR_TOP along with the start of TempService and a toast.
        assertNotEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(app.getString(R.string.preview_applied), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyBranches() {
        // Without overlay permission, Apply opens ActivityAskPerm, saves no path and keeps the
        // preview open.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityPreviewNew a = open(false);
        a.binding.preview.performClick();
        assertEquals(ActivityAskPerm.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(db().getString("path", null));
        assertFalse(a.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // A pro model for a non-pro user shows an unlock dialog and saves nothing.
        a = open(true);
        a.binding.preview.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(db().getString("path", null));
        dialog.cancel();
        // After the dialog is cancelled, the Apply button must be enabled and visible again so it
        // can be tapped a second time.
        idle(0);
        assertTrue(a.binding.preview.isEnabled() && a.binding.preview.getVisibility() == View.VISIBLE);
        a.binding.preview.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Unlock closes the dialog and opens the premium screen, and no service is started.
        dialog.findViewById(R.id.btnUnlock).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ActivityPremium.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // With INTER_APPLY set, a free model still saves the path, starts the service and finishes
        // the preview.
        MyConfig.config.INTER_APPLY = "admob";
        a = open(false);
        a.binding.preview.performClick();
        assertEquals(path, db().getString("path", null));
        assertNotNull(shadowOf(app).getNextStartedService());
        assertTrue(a.isFinishing());
    }
}
