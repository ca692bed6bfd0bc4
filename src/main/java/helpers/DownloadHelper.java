package helpers;

/** Passes download progress on to the screen once per percent, and 100% before completion. */
public final class DownloadHelper {
    public interface Listener {
        void onProgress(int percent);

        void onComplete();
    }

    public int shown = -1;

    public void show(int percent, Listener listener) {
        if (percent != shown) {
            shown = percent;
            listener.onProgress(percent);
        }
    }

    public void complete(Listener listener) {
        show(100, listener);
        listener.onComplete();
    }
}
