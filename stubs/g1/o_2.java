// Stand-in for the Play Billing library's API-failure event builder (o_2).
package g1;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzga;

public final class o_2 {
    public static zzga a(int reason, int operation, BillingResult result) {
        return new zzga(reason, operation, result.getResponseCode(), result.getDebugMessage());
    }
}
