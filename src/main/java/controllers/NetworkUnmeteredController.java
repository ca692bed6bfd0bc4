package controllers;

import trackers.NetworkState;
import trackers.StateTracker;

/** Met while the default network is connected and unmetered. */
public class NetworkUnmeteredController extends ConstraintController<NetworkState> {
  public NetworkUnmeteredController(StateTracker<NetworkState> tracker) {
    super(tracker);
  }

  @Override
  public boolean isConstrained(NetworkState state) {
    return !state.connected || state.metered;
  }
}
