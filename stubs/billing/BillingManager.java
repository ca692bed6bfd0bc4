// Stand-in for the Play Billing library's client as the premium screen builds it (logic in g1.a_2).
// The first argument is the builder's pending-purchases setting, which the stand-in does not need.
package billing;

import android.content.Context;

import utils.ViewUtils;

public class BillingManager extends BillingClientImpl {
    public BillingManager(ViewUtils pendingPurchases, Context context, PurchaseListener listener) {
        super(context, listener);
    }
}
