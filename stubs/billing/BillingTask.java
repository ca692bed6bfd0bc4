// Stand-in for the Play Billing library's product-details timeout task; see g1.h_2 (action 1).
package billing;

import handlers.ProductDetailsCallback;

public class BillingTask extends g1.h_2 {
    public BillingTask(int action, BillingClientImpl client, ProductDetailsCallback callback) {
        super(action, client, callback);
    }
}
