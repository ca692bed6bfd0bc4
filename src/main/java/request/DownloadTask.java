/*
 * start gives the task a fresh id in DownloadRegistry, marks it RUNNING and submits it to its
 * executor. run then opens the connection through HttpClient, copies the body to disk in 8192-byte
 * chunks and passes the outcome to deliver, which runs on the callback executor. The volatile
 * status is shared with whoever cancels: run stops copying and deletes the file once it sees
 * CANCELLED, and deliver drops the callback for a cancelled task.
 */
package request;

import android.os.SystemClock;

import app.progress.ProgressHandler;

import core.DownloadExecutors;

import downloadsettings.DownloadConfig;

import download.Progress;

import downloadevents.DownloadError;
import downloadevents.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import listeners.ProgressCallback;

import queue.DownloadRegistry;

import status.DownloadStatus;

/**
 * The app's downloader: an HTTP(S) GET of url into dir/fileName on a background executor. Progress
 * goes through a ProgressHandler to the main thread; success (after the whole body is written) or
 * error (HTTP status >= 400, I/O failure) is delivered on the main thread, never after a cancel.
 * Unset settings (0 / null) come from the shared DownloadConfig settings.
 */
public class DownloadTask implements Runnable {
    public String url;
    public String dir;
    public String fileName;
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public ProgressCallback progressListener;
    public ExecutorService executor;
    public Proxy proxy;
    public volatile DownloadStatus status;
    public Future<?> future;
    public int taskId;
    public volatile DownloadListener listener;
    public ProgressHandler progressHandler;

    public static int defaultConnectTimeout() {
        int configured = DownloadConfig.instance.connectTimeout;
        // A configured 0 falls back to 20000 ms, so with no settings a connect waits up to 20 s.
        return configured != 0 ? configured : 20000;
    }

    public static ExecutorService defaultExecutor() {
        return DownloadExecutors.get().config.ioExecutor;
    }

    public int start(DownloadListener listener) {
        this.listener = listener;
        if (progressListener != null)
            progressHandler = new ProgressHandler(progressListener);
        DownloadRegistry registry = DownloadRegistry.get();
        // Ids start at 1 and grow for the life of the process; the task is put in the registry
        // before it is submitted, so a fast run cannot remove it before it is added.
        taskId = registry.lastId.incrementAndGet();
        status = DownloadStatus.RUNNING;
        registry.requests.put(taskId, this);
        ExecutorService runner = executor != null ? executor : defaultExecutor();
        future = runner.submit(this);
        return taskId;
    }

    @Override
    public void run() {
        DownloadConfig config = DownloadConfig.instance;
        File file = new File(dir, fileName);
        HttpURLConnection connection = null;
        try {
            HttpClient client = config.httpClient != null ? config.httpClient : new HttpClient();
            // A zero timeout or null user agent takes the DownloadConfig value; only the connect
            // timeout has a fixed 20000 ms fallback.
            connection = client.open(this, connectTimeout != 0 ? connectTimeout : defaultConnectTimeout(),
                    readTimeout != 0 ? readTimeout : config.readTimeout, userAgent != null ? userAgent : config.userAgent);
            int code = connection.getResponseCode();
            if (code >= 400)
                throw new DownloadError("HTTP " + code + " for " + url, code, null);
            long total = connection.getContentLengthLong();
            long done = 0;
            // Half of Long.MIN_VALUE makes the first now - lastPost huge without overflowing, so
            // the first chunk counts as due; Long.MIN_VALUE itself would wrap to a negative
            // difference.
            long lastPost = Long.MIN_VALUE / 2;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Status is checked after each read, so a cancel stops the copy within one more
                // chunk.
                for (int n; (n = in.read(buffer)) != -1 && status != DownloadStatus.CANCELLED; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    // No progress is posted when the length is unknown (-1) or zero; without a
                    // pace every chunk posts.
                    if (progressHandler != null && total > 0 && (config.progressPace == null || config.progressPace.due(lastPost, now, done, total))) {
                        lastPost = now;
                        progressHandler.obtainMessage(1, new Progress(done, total)).sendToTarget();
                    }
                }
            }
            if (status == DownloadStatus.CANCELLED) {
                file.delete();
                return;
            }
            // An unknown length (-1) skips this check; a shorter body with a known length becomes
            // an error, and the file is deleted below.
            if (total >= 0 && done != total)
                throw new DownloadError("got " + done + " of " + total + " bytes from " + url, code, null);
            deliver(null);
        } catch (Exception e) {
            file.delete();
            // Failures other than an HTTP status are wrapped with code 0.
            deliver(e instanceof DownloadError ? (DownloadError) e : new DownloadError(e.toString(), 0, e));
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private void deliver(DownloadError error) {
        DownloadExecutors.get().config.callbackExecutor.execute(() -> {
            // The two-argument remove drops the entry only while it still maps to this task.
            DownloadRegistry.get().requests.remove(taskId, this);
            DownloadListener target = listener;
            // Checked on the callback thread, so a cancel that arrives after run has finished
            // still suppresses the callback.
            if (status == DownloadStatus.CANCELLED || target == null)
                return;
            status = error == null ? DownloadStatus.COMPLETED : DownloadStatus.FAILED;
            if (error == null)
                target.onSuccess();
            else
                target.onError(error);
        });
    }
}
