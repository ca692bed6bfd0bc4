package downloadsettings;

/**
 * The downloader's shared settings. One object serves the three names its callers use:
 * {@code instance} (ActivityStart), {@code queue.DownloadConfig.INSTANCE} (ActivityDownloading) and
 * {@code L1.a_2.f} (MyApp, which fills it in). A read timeout of 0 means "not configured yet".
 */
public class DownloadConfig {
    public static final L1.a_2 f = new L1.a_2();
    public static final queue.DownloadConfig INSTANCE = f;
    public static final DownloadConfig instance = f;

    public int readTimeout;

    public int getTimeout() {
        return readTimeout;
    }

    public void setTimeout(int timeout) {
        readTimeout = timeout;
    }
}
