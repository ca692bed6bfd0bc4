/*
 * Builds and connects the GET connection that DownloadTask.run reads from; the timeouts it
 * receives are already resolved against the settings.
 */
package request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** The downloader's HTTP client: opens a task's GET connection with its timeouts, user agent and proxy. */
public final class HttpClient {
    public HttpURLConnection open(DownloadTask task, int connectTimeout, int readTimeout, String userAgent)
            throws IOException {
        URL url = new URL(task.url);
        // Without a proxy the system's default proxy selection applies; a non-HTTP URL fails the
        // cast below with ClassCastException, which run reports as an error with code 0.
        URLConnection connection = task.proxy != null ? url.openConnection(task.proxy) : url.openConnection();
        HttpURLConnection http = (HttpURLConnection) connection;
        http.setRequestMethod("GET");
        http.setConnectTimeout(connectTimeout);
        http.setReadTimeout(readTimeout);
        if (userAgent != null)
            http.setRequestProperty("User-Agent", userAgent);
        http.connect();
        return http;
    }
}
