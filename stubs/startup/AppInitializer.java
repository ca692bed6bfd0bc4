// Stand-in for the ad SDK's start-up: there is no ad network here, so it only records that ads start with no fill.
package startup;

import android.content.Context;
import android.util.Log;

public final class AppInitializer {
    public static void initialize(Context context) {
        Log.i("AppInitializer", "ads initialised for " + context.getPackageName() + " (stand-in: no ad network, no fill)");
    }
}
