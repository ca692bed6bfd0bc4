package controllers;

import trackers.StateTracker;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Listens to one state tracker for its matching ids and reports them to callback whenever the
 * current value meets the constraint.
 */
public abstract class ConstraintController<T> {
  public T currentValue;
  public final ArrayList<String> matchingIds = new ArrayList<>();
  public Callback callback;
  public final StateTracker<T> tracker;

  public interface Callback {
    void reportMatches(ArrayList<String> workSpecIds);
  }

  protected ConstraintController(StateTracker<T> tracker) {
    this.tracker = tracker;
  }

  /** True when value does not meet this controller's constraint. */
  public abstract boolean isConstrained(T value);

  public void replace(Collection<String> workSpecIds) {
    matchingIds.clear();
    matchingIds.addAll(workSpecIds);
    if (matchingIds.isEmpty()) {
      tracker.removeListener(this);
    } else {
      tracker.addListener(this);
    }
  }

  public void updateCallback(Callback callback, T value) {
    if (callback != null && value != null && !matchingIds.isEmpty() && !isConstrained(value)) {
      callback.reportMatches(new ArrayList<>(matchingIds));
    }
  }

  /** Called by the tracker with its state on listening and on each change. */
  public void onStateChanged(T value) {
    currentValue = value;
    updateCallback(callback, value);
  }
}
