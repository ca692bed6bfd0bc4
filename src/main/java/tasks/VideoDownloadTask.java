package tasks;

/** Names the percent listener a video download reports to (see app.progress.ProgressHandler). */
public final class VideoDownloadTask {
    public interface ProgressListener {
        void onProgress(int percent);
    }
}
