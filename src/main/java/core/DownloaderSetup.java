package core;

import queue.DownloadRegistry;

/** Downloader start-up: creates the task registry and the executors before the first download. */
public final class DownloaderSetup {
    public static void initialize() {
        DownloadRegistry.get();
        DownloadExecutors.get();
    }
}
