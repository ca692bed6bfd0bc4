/*
 * Lazily builds one process-wide pair of executors: callbackExecutor posts each runnable to the
 * main looper's queue, and ioExecutor is a pool of three daemon threads named "download". get is
 * synchronized, so first calls made at the same time still build a single instance.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The downloader's threads: downloads and file work in the background, results on the main thread. */
public final class DownloadExecutors {
    public static final class Config {
        public final Executor callbackExecutor;
        public final ExecutorService ioExecutor;

        Config(Executor callbackExecutor, ExecutorService ioExecutor) {
            this.callbackExecutor = callbackExecutor;
            this.ioExecutor = ioExecutor;
        }
    }

    private static DownloadExecutors executors;

    public final Config config;

    private DownloadExecutors() {
        Handler main = new Handler(Looper.getMainLooper());
        // A fourth task submitted while three are running waits in the pool's queue. Daemon
        // threads do not keep the process alive.
        config = new Config(main::post, Executors.newFixedThreadPool(3, runnable -> {
            Thread thread = new Thread(runnable, "download");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public static synchronized DownloadExecutors get() {
        if (executors == null)
            executors = new DownloadExecutors();
        return executors;
    }
}
