package downloadevents;

/** Result of a download, delivered on the main thread. */
public interface DownloadListener {
    void onSuccess();

    void onError(DownloadError error);
}
