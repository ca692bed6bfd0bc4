// Stand-in for Play Core's internal listener: a finished request leaves the pending list.
package review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestDoneListener implements OnCompleteListener {
    public final ReviewConnection connection;
    public final TaskCompletionSource source;

    public RequestDoneListener(ReviewConnection connection, TaskCompletionSource source) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connection.lock) {
            connection.pending.remove(source);
        }
    }
}
