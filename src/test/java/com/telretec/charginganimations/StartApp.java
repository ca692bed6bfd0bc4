/*
 * Runs the app's start as a demonstration. It writes test data into target/start/server, serves
 * it, launches the splash with the manifest's launcher intent, and pumps the main looper until the
 * splash starts another activity. That activity is then built from the handed intent, and each
 * screen is drawn to a PNG in target/start with its path printed. The server is stopped in
 * finally, even when the splash never hands over.
 */
package com.telretec.charginganimations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;



import com.telretec.charginganimations.activities.ActivityStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.AssetServer;

/**
 * The start (README): MyApp and the launcher activity as the manifest declares them, with the asset server
 * stand-in up; runs the main looper until the splash hands over, printing each screen and writing its
 * screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        File out = new File("target/start");
        // The mkdirs in TestAssets.write also creates target/start, where show writes; the files
        // stay after the run.
        TestAssets.write(new File(out, "server"));
        AssetServer server = new AssetServer();
        server.start(new File(out, "server"));
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = Robolectric.buildActivity(ActivityStart.class, launch).setup().get();
            show(screen, out, "1");
            Intent next = null;
            // At most 200 rounds of 50 ms real sleep plus 100 ms of looper time: about 10 s real
            // and 20 s looper time.
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) throw new AssertionError("the splash did not hand over");
            // Loads whichever class the intent names; asSubclass throws ClassCastException if it
            // is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(type, next).setup().get(), out, "2");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, File out, String step) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360x640 dp at xhdpi, which is 2 px per dp, so 720x1280 px is the
        // full screen. Measuring and laying out the decor view at exactly that size makes it fill
        // the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example 1-ActivityStart.png, then 2-ActivityHome.png.
        File file = new File(out, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen " + step + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
