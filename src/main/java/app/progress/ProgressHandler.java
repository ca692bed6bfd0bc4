/*
 * Handler bound to the main looper that turns progress messages into a whole percentage for the
 * download task's progress listener; messages with any other what code go to the default handling.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import download.Progress;

import listeners.ProgressCallback;

import tasks.VideoDownloadTask;

public final class ProgressHandler extends Handler {
    public final ProgressCallback listener;

    public ProgressHandler(ProgressCallback listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            ProgressCallback progressListener = this.listener;
            if (progressListener != null) {
                Progress progress = (Progress) message.obj;
                // Multiplying before the division keeps precision: 512 of 2048 bytes gives 51200 /
                // 2048 = 25.
                int percentage = (int) ((progress.currentBytes * 100) / progress.totalBytes);
                VideoDownloadTask.ProgressListener pAnimator = (VideoDownloadTask.ProgressListener) progressListener.listener;
                pAnimator.onProgress(percentage);
            }
        } else {
            super.handleMessage(message);
        }
    }
}
