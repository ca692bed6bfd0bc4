package downloadsettings;

import request.HttpClient;
import request.ProgressPace;

/**
 * The downloader's shared settings, filled in by MyApp: read and connect timeouts (ms), user agent,
 * the HTTP client and the progress pace. A read timeout of 0 means "not configured yet".
 */
public class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();

    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public HttpClient httpClient;
    public ProgressPace progressPace;
}
