package download;

import core.DownloadExecutors;

import java.util.concurrent.ExecutorService;

/** The downloader (request.DownloadTask) under the names ActivityStart uses. */
public final class DownloadTask extends request.DownloadTask {
    public static ExecutorService defaultExecutor() {
        return DownloadExecutors.get().config.ioExecutor;
    }

    public String getDirectory() {
        return dir;
    }

    public void setDirectory(String directory) {
        dir = directory;
    }

    public int getTimeout() {
        return readTimeout;
    }

    public void setTimeout(int timeout) {
        readTimeout = timeout;
    }
}
