// Stand-in for Play Core's review request runnables (i2.k_2): action 0 connects and runs the
// request; action 2 asks the review service, which is absent here, so the request fails.
package i2;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class k_2 implements Runnable {
    public final int action;
    public final h2.g_2 service;
    public final o_2 connection;
    public final TaskCompletionSource source;
    public final TaskCompletionSource result;
    public final k_2 request;

    public k_2(h2.g_2 service, TaskCompletionSource source, TaskCompletionSource result, int action) {
        this(action, service, null, source, result, null);
    }

    public k_2(o_2 connection, TaskCompletionSource source, k_2 request, int action) {
        this(action, null, connection, source, null, request);
    }

    private k_2(int action, h2.g_2 service, o_2 connection, TaskCompletionSource source, TaskCompletionSource result, k_2 request) {
        this.action = action;
        this.service = service;
        this.connection = connection;
        this.source = source;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                connection.b.a("Initiate binding to the service.");
                request.run();
                return;
            default:
                h2.g_2.c.a("Play Store review service not available.");
                result.trySetException(new h2.a_2(-1));
        }
    }
}
