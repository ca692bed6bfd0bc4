/*
 * Animates the download screen over a fixed time. Each 20 ms tick turns the remaining time into
 * elapsed milliseconds for the progress bar and a whole percent for the label. When time runs out
 * the label reads 100%, the loading bar hides and the action button appears. The binding must stay
 * non-null for the whole run.
 */
package app.charging.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telretec.charginganimations.activities.ActivityDownloading;

import downloading.ActivityDownloadingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressCountDownTimer extends CountDownTimer {
    public final ActivityDownloading downloading;

    public ProgressCountDownTimer(ActivityDownloading activityDownloading, long millis) {
        super(millis, 20L);
        this.downloading = activityDownloading;
    }

    @Override
    public final void onFinish() {
        ActivityDownloading activityDownloading = this.downloading;
        ActivityDownloadingBinding activityDownloadingBinding = activityDownloading.binding;
        Intrinsics.checkNotNull(activityDownloadingBinding);
        ((TextView) activityDownloadingBinding.percentText).setText("100%");
        ActivityDownloadingBinding activityDownloadingBinding2 = activityDownloading.binding;
        Intrinsics.checkNotNull(activityDownloadingBinding2);
        activityDownloadingBinding2.loadingBar.setVisibility(View.GONE);
        ActivityDownloadingBinding activityDownloadingBinding3 = activityDownloading.binding;
        Intrinsics.checkNotNull(activityDownloadingBinding3);
        activityDownloadingBinding3.actionButton.setVisibility(View.VISIBLE);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        ActivityDownloading activityDownloading = this.downloading;
        ActivityDownloadingBinding activityDownloadingBinding = activityDownloading.binding;
        Intrinsics.checkNotNull(activityDownloadingBinding);
        ProgressBar progressBar = (ProgressBar) activityDownloadingBinding.progressBar;
        // Elapsed time and percent assume a 2000 ms run, as DownloadingStarter starts it; for
        // example, 1500 ms remaining gives elapsed 500 and a label of 25%.
        int elapsed = (int) (2000 - millisUntilFinished);
        progressBar.setProgress(elapsed);
        int percent = (elapsed * 100) / 2000;
        ActivityDownloadingBinding activityDownloadingBinding2 = activityDownloading.binding;
        Intrinsics.checkNotNull(activityDownloadingBinding2);
        ((TextView) activityDownloadingBinding2.percentText).setText(percent + "%");
    }
}
