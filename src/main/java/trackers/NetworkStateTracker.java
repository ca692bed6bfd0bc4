/*
 * readState builds a NetworkState from the active network. Once tracking starts, each
 * default-network callback reads that state again and hands it to setState, which drops repeats.
 */
package trackers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import executors.TaskExecutor;

/** Follows the default network through a registered network callback while tracked. */
public class NetworkStateTracker extends StateTracker<NetworkState> {
  final ConnectivityManager connectivity;
  final ConnectivityManager.NetworkCallback networkCallback =
      new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
          // The callback's own network is ignored; the active network is read again on every
          // event.
          setState(readState());
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
          setState(readState());
        }

        @Override
        public void onLost(Network network) {
          setState(readState());
        }
      };

  public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
    super(context, taskExecutor);
    connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  public NetworkState readState() {
    Network network = connectivity.getActiveNetwork();
    // With no active network, the NetworkState is built from null capabilities: disconnected and
    // metered.
    return new NetworkState(network == null ? null : connectivity.getNetworkCapabilities(network));
  }

  @Override
  public void startTracking() {
    // The callbacks run on the executor's main-thread handler.
    connectivity.registerDefaultNetworkCallback(networkCallback, taskExecutor.mainHandler);
  }

  @Override
  public void stopTracking() {
    connectivity.unregisterNetworkCallback(networkCallback);
  }
}
