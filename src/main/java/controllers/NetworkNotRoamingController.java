package controllers;

import trackers.NetworkState;
import trackers.StateTracker;

/** Met while the default network is connected and not roaming. */
public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
  public NetworkNotRoamingController(StateTracker<NetworkState> tracker) {
    super(tracker);
  }

  @Override
  public boolean isConstrained(NetworkState state) {
    return !state.connected || !state.notRoaming;
  }
}
