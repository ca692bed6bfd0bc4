// Stand-in for Play Core's internal service connection (i2.o_2): pending requests under lock f,
// a request counter and a background handler. Never made here, as no Play Store is installed.
package i2;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class o_2 {
    public final Object f = new Object();
    public final List<TaskCompletionSource> e = new ArrayList<>();
    public final AtomicInteger k = new AtomicInteger();
    public final g_2 b;
    private Handler handler;

    public o_2(g_2 logger) {
        this.b = logger;
    }

    public Handler a() {
        synchronized (f) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("PlayCore");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            return handler;
        }
    }
}
