/*
 * Runs one of two steps for the download screen: action 0 cancels the download through
 * ActivityDownloading.cancelDownload, and any other value starts a 2000 ms timed progress run.
 */
package app.charging.callbacks;

import android.widget.ProgressBar;

import com.telretec.charginganimations.activities.ActivityDownloading;

import downloading.ActivityDownloadingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadingStarter implements Runnable {
    public final int action;
    public final ActivityDownloading activity;

    public DownloadingStarter(ActivityDownloading activityDownloading, int action) {
        this.action = action;
        this.activity = activityDownloading;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ActivityDownloading.cancelDownload(this.activity);
                return;
            default:
                ActivityDownloading downloading = this.activity;
                int downloadingFlag = ActivityDownloading.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(downloading, "this$0");
                ActivityDownloadingBinding activityDownloadingBinding = downloading.binding;
                Intrinsics.checkNotNull(activityDownloadingBinding);
                ((ProgressBar) activityDownloadingBinding.progressBar).setMax(2000);
                new ProgressCountDownTimer(downloading, 2000).start();
                return;
        }
    }
}
