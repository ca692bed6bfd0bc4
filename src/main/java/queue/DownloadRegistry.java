package queue;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import request.DownloadTask;

/** The running downloads by task id, so that a screen can find and cancel its own. */
public final class DownloadRegistry {
    private static DownloadRegistry registry;

    public final ConcurrentHashMap<Integer, DownloadTask> requests = new ConcurrentHashMap<>();
    public final AtomicInteger lastId = new AtomicInteger();

    public static synchronized DownloadRegistry get() {
        if (registry == null)
            registry = new DownloadRegistry();
        return registry;
    }
}
