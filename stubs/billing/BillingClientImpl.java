// Stand-in for the Play Billing library's client under its public name; the logic is in g1.a_2.
package billing;

import android.content.Context;

public class BillingClientImpl extends g1.a_2 {
    public BillingClientImpl(Context context, PurchaseListener listener) {
        super(context, listener);
    }
}
