package downloadevents;

/** Why a download failed: an HTTP status of 400 or more (responseCode), or the I/O failure (getCause()). */
public final class DownloadError extends Exception {
    public final int responseCode;

    public DownloadError(String message, int responseCode, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
    }
}
