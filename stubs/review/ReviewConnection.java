// Stand-in for Play Core's internal service connection: pending requests under a lock,
// a request counter and a background handler. Never made here, as no Play Store is installed.
package review;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewConnection {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pending = new ArrayList<>();
    public final AtomicInteger requestCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    private Handler handler;

    public ReviewConnection(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler handler() {
        synchronized (lock) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("PlayCore");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            return handler;
        }
    }
}
