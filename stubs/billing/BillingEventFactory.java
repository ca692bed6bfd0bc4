// Stand-in for the Play Billing library's API-failure event builder; see g1.o_2.
package billing;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzga;

public final class BillingEventFactory {
    public static zzga create(int reason, int operation, BillingResult result) {
        return g1.o_2.a(reason, operation, result);
    }
}
