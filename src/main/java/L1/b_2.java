package L1;

import core.DownloadExecutors;
import queue.DownloadRegistry;

/** Downloader start-up: creates the task registry and the executors before the first download. */
public final class b_2 {
    public static void a() {
        DownloadRegistry.get();
        DownloadExecutors.get();
    }
}
