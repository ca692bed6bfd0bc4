package listeners;

import tasks.VideoDownloadTask;

/** Progress listener set on a download: the task posts each percent to {@code listener} on the main thread. */
public class ProgressCallback {
    public VideoDownloadTask.ProgressListener listener;
}
