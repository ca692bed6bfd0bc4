package controllers;

import trackers.NetworkState;
import trackers.StateTracker;

/** Met while the default network is connected and metered. */
public class NetworkMeteredController extends ConstraintController<NetworkState> {
  public NetworkMeteredController(StateTracker<NetworkState> tracker) {
    super(tracker);
  }

  @Override
  public boolean isConstrained(NetworkState state) {
    return !state.connected || !state.metered;
  }
}
