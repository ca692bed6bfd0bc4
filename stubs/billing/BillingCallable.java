// Stand-in for the Play Billing library's product-details task; see g1.i_2 (action 0).
package billing;

import handlers.ProductDetailsCallback;

public class BillingCallable extends g1.i_2 {
    public BillingCallable(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsCallback callback, int action) {
        super(client, action, null, null, params, callback);
    }
}
