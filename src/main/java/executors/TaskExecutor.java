package executors;

import android.os.Handler;
import android.os.Looper;

/** Runs the trackers' callbacks and listener updates on the main thread. */
public class TaskExecutor {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void postToMainThread(Runnable runnable) {
    mainHandler.post(runnable);
  }
}
