/*
 * Subclasses supply readState, startTracking and stopTracking. This base class keeps the listener
 * set, the last state and the lock that serialises listener changes with state updates.
 */
package trackers;

import android.content.Context;

import controllers.ConstraintController;

import executors.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Holds one piece of device state for its controllers: tracking starts with the first listener
 * and stops with the last; each change is posted to the listeners on the main thread.
 */
public abstract class StateTracker<T> {
  public final Context context;
  public final TaskExecutor taskExecutor;
  public T currentState;
  final LinkedHashSet<ConstraintController<T>> listeners = new LinkedHashSet<>();
  final Object lock = new Object();

  protected StateTracker(Context context, TaskExecutor taskExecutor) {
    this.context = context;
    this.taskExecutor = taskExecutor;
  }

  public abstract T readState();

  public abstract void startTracking();

  public abstract void stopTracking();

  public void addListener(ConstraintController<T> listener) {
    synchronized (lock) {
      // A listener that is already present is ignored and is not sent the state.
      if (!listeners.add(listener)) {
        return;
      }
      if (listeners.size() == 1) {
        // The state is read before tracking starts, so the first listener gets a current value at
        // once, on the caller's thread and under the lock.
        currentState = readState();
        startTracking();
      }
      listener.onStateChanged(currentState);
    }
  }

  public void removeListener(ConstraintController<T> listener) {
    synchronized (lock) {
      if (listeners.remove(listener) && listeners.isEmpty()) {
        stopTracking();
      }
    }
  }

  public void setState(final T state) {
    synchronized (lock) {
      // Equal states, including a repeated null, are dropped.
      if (state == null ? currentState == null : state.equals(currentState)) {
        return;
      }
      currentState = state;
      // The listeners are copied under the lock, so adds or removes made before the post runs do
      // not change who gets this state.
      final ArrayList<ConstraintController<T>> targets = new ArrayList<>(listeners);
      taskExecutor.postToMainThread(new Runnable() {
        @Override
        public void run() {
          for (ConstraintController<T> listener : targets) {
            listener.onStateChanged(state);
          }
        }
      });
    }
  }
}
