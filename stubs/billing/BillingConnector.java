// Stand-in for the Play Billing library's client as the splash builds it (logic in g1.a_2).
// The first argument is the builder's pending-purchases setting, which the stand-in does not need.
package billing;

import android.content.Context;

import helpers.AppHelper;

import text.TextConcat;

public class BillingConnector extends g1.a_2 {
    public BillingConnector(AppHelper pendingPurchases, Context context, TextConcat listener) {
        super(context, listener);
    }
}
