package controllers;

import android.content.Context;

import executors.TaskExecutor;

import trackers.DeviceStateTracker;

/** kind 0 battery charging, 1 battery not low, 2 storage not low; met while the state is true. */
public class DeviceStateController extends ConstraintController<Boolean> {
  public DeviceStateController(Context context, TaskExecutor taskExecutor, int kind) {
    super(new DeviceStateTracker(context, taskExecutor, kind));
  }

  @Override
  public boolean isConstrained(Boolean value) {
    return !value;
  }
}
