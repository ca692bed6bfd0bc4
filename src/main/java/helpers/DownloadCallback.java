package helpers;

import android.widget.Toast;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityDownloading;

import downloadevents.DownloadError;
import downloadevents.DownloadListener;

/** Result of the download screen's video download: completes the screen, or on error says so and leaves. */
public final class DownloadCallback implements DownloadListener {
    public final ActivityDownloading activity;

    public DownloadCallback(ActivityDownloading activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.downloadHelper.complete(activity);
    }

    @Override
    public void onError(DownloadError error) {
        Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
