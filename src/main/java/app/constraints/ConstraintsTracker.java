/*
 * Combines a fixed set of constraint controllers and answers, for a work spec id, whether any of
 * them currently holds it back. replace hands every controller a new id set while this object is
 * detached as their callback, then reattaches it. Controllers report matches through
 * reportMatches, which forwards them to the ConstraintsCallback. isConstrained, replace, reset and
 * reportMatches all run under the one lock object, so they never interleave.
 */
package app.constraints;

import android.content.Context;

import androidx.work.Logger;

import controllers.ConstraintController;
import controllers.DeviceStateController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;

import executors.TaskExecutor;

import trackers.StateTracker;
import trackers.TrackerRegistry;

import java.util.ArrayList;
import java.util.Collection;

public final class ConstraintsTracker implements ConstraintController.Callback {
  public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

  public final ConstraintsCallback callback;
  public final ConstraintController<?>[] trackers;
  public final Object lock;

  public ConstraintsTracker(
      Context context,
      TaskExecutor taskExecutor,
      ConstraintsCallback callback) {
    Context appContext = context.getApplicationContext();
    this.callback = callback;
    // The three device-state controllers differ only by their last argument; the four network
    // controllers all observe the same state tracker taken from the registry.
    trackers = new ConstraintController<?>[] {
        new DeviceStateController(
        appContext, taskExecutor, 0),
        new DeviceStateController(
        appContext, taskExecutor, 1),
        new DeviceStateController(
        appContext, taskExecutor, 2),
      new NetworkConnectedController((StateTracker) TrackerRegistry.getInstance(appContext, taskExecutor).stateTracker),
      new NetworkUnmeteredController((StateTracker) TrackerRegistry.getInstance(appContext, taskExecutor).stateTracker),
      new NetworkNotRoamingController((StateTracker) TrackerRegistry.getInstance(appContext, taskExecutor).stateTracker),
      new NetworkMeteredController((StateTracker) TrackerRegistry.getInstance(appContext, taskExecutor).stateTracker)};
    lock = new Object();
  }

  /**
   * @param workSpecId WorkSpec id to check
   * @return True if the WorkSpec's constraints are met
   */
  public boolean isConstrained(String workSpecId) {
    synchronized (lock) {
      for (ConstraintController tracker : trackers) {
        Object currentValue = tracker.currentValue;
        // A controller blocks the id only when it has a value yet, that value counts as
        // constrained, and the id is among its matches. The first such controller ends the search
        // with false, and true means none blocked it.
        if (currentValue != null && tracker.isConstrained(currentValue) && tracker.matchingIds.contains(workSpecId)) {
          Logger.get().debug(
              TAG, "Work " + workSpecId + " constrained by " + tracker.getClass().getSimpleName());
          return false;
        }
      }
      return true;
    }
  }

  /**
   * @param workSpecIds The WorkSpec ids to track
   */
  public void replace(Collection workSpecIds) {
    synchronized (lock) {
      for (ConstraintController t : trackers) {
        // Every attached controller is detached and handed a null listener before any id set
        // changes; controllers that are already detached are left alone.
        if (t.callback != null) {
          t.callback = null;
          t.updateCallback(null, t.currentValue);
        }
      }

      for (ConstraintController t : trackers) {
        t.replace(workSpecIds);
      }

      // Only once every controller holds its new ids is this tracker set back as their callback
      // and passed along with each current value.
      for (ConstraintController t : trackers) {
        if (t.callback != this) {
          t.callback = this;
          t.updateCallback(/* listener */ this, t.currentValue);
        }
      }
    }
  }

  public void reset() {
    synchronized (lock) {
      for (ConstraintController t : trackers) {
        ArrayList matchingIds = t.matchingIds;
        // Controllers with no ids are skipped; for the rest the ids are dropped and the controller
        // stops listening to its tracker.
        if (!matchingIds.isEmpty()) {
          matchingIds.clear();
          t.tracker.removeListener(t);
        }
      }
    }
  }

  @Override
  public void reportMatches(ArrayList workSpecIds) {
    synchronized (lock) {
      // A null callback drops the report.
      if (callback != null) {
        callback.onConstraintsMet(workSpecIds);
      }
    }
  }
}
