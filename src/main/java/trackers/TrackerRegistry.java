/*
 * A lazy process-wide holder. The first call creates the tracker with the application context and
 * that call's executor; later calls return the same tracker and ignore their arguments.
 */
package trackers;

import android.content.Context;

import executors.TaskExecutor;

/** Holds the one network state tracker of the process. */
public class TrackerRegistry {
  static TrackerRegistry instance;

  public final NetworkStateTracker stateTracker;

  TrackerRegistry(Context context, TaskExecutor taskExecutor) {
    stateTracker = new NetworkStateTracker(context, taskExecutor);
  }

  public static synchronized TrackerRegistry getInstance(Context context, TaskExecutor taskExecutor) {
    if (instance == null) {
      instance = new TrackerRegistry(context.getApplicationContext(), taskExecutor);
    }
    return instance;
  }
}
