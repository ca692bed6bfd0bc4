/*
 * A snapshot of the default network's capabilities reduced to four flags and compared by value, so
 * trackers can skip unchanged states.
 */
package trackers;

import android.net.NetworkCapabilities;

/** The default network's state, read from its capabilities (null when there is no network). */
public class NetworkState {
  public final boolean connected;
  public final boolean validated;
  public final boolean metered;
  public final boolean notRoaming;

  public NetworkState(NetworkCapabilities caps) {
    connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    // With no capabilities the network counts as metered, while the other three flags are false.
    metered = caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    notRoaming = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof NetworkState)) {
      return false;
    }
    NetworkState s = (NetworkState) o;
    return connected == s.connected && validated == s.validated && metered == s.metered
        && notRoaming == s.notRoaming;
  }

  @Override
  public int hashCode() {
    // Each flag is one bit, so connected and validated alone give 3; equal states give equal
    // hashes.
    return (connected ? 1 : 0) | (validated ? 2 : 0) | (metered ? 4 : 0) | (notRoaming ? 8 : 0);
  }
}
