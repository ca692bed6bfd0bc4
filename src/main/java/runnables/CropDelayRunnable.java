package runnables;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.oginotihiro.cropview.CropView;
import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import prefs.AnimationPrefs;

/**
 * Runs after the crop tap: crops the image, saves it as the picture file, returns RESULT_OK and
 * closes the crop screen. When no image can be cropped or saved, the screen closes with
 * RESULT_CANCELED.
 */
public final class CropDelayRunnable implements Runnable {
    public final ActivityCrop activity;
    public final int action;

    public CropDelayRunnable(ActivityCrop activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        ActivityCrop activity = this.activity;
        Bitmap bitmap = ((CropView) activity.binding.secondView).getOutput();
        int result = Activity.RESULT_CANCELED;
        if (bitmap != null) {
            File file = AnimationPrefs.getPictureFile(activity);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                result = Activity.RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (result != Activity.RESULT_OK) {
            Toast.makeText(activity, R.string.preview_crop_failed, Toast.LENGTH_SHORT).show();
        }
        activity.setResult(result);
        activity.finish();
    }
}
