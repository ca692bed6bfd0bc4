package keyguard;

import android.app.Activity;
import android.app.KeyguardManager;

/** API 26+: asks to dismiss the keyguard for this activity. */
public final class KeyguardHelper {
    public static void requestDismiss(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
