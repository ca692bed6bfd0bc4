package controllers;

import trackers.NetworkState;
import trackers.StateTracker;

/** Met while the default network is connected and validated. */
public class NetworkConnectedController extends ConstraintController<NetworkState> {
  public NetworkConnectedController(StateTracker<NetworkState> tracker) {
    super(tracker);
  }

  @Override
  public boolean isConstrained(NetworkState state) {
    return !state.connected || !state.validated;
  }
}
