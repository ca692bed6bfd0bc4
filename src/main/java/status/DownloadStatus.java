package status;

/** Where a download task stands. */
public enum DownloadStatus {
    RUNNING, COMPLETED, FAILED, CANCELLED
}
