/*
 * Drives the product query on the premium screen. Once billing setup succeeds, it builds a details
 * query for a single subscription product and hands it to the activity's billing client, with
 * results routed to a ProductDetailsCallback. If the query cannot be started, the callback still
 * gets an empty list, so the screen is updated either way. If the service disconnects, a fresh
 * listener restarts the connection.
 */
package app.charging.callbacks;

import billing.BillingCallable;
import billing.BillingClientImpl;
import billing.BillingClientStateListener;
import billing.BillingLogs;
import billing.BillingTask;
import billing.QueryProductDetailsParams;
import handlers.ProductDetailsCallback;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.telretec.charginganimations.activities.ActivityPremium;

import java.util.ArrayList;
import java.util.HashSet;

public final class PremiumBillingListener implements BillingClientStateListener {

    public final ActivityPremium activity;

    public PremiumBillingListener(ActivityPremium activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.a_2 billingResult) {
        // The query only starts when the result code is 0; any other code does nothing.
        if (billingResult.a == 0) {
            ActivityPremium activity = this.activity;
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
            productBuilder.productId = "747";
            productBuilder.productType = "subs";
            products.add(new QueryProductDetailsParams.Product(productBuilder));
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            // The list always holds the one product added above, so this check never throws here.
            if (products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet<>();
            for (QueryProductDetailsParams.Product product : products) {
                // play_pass_subs products are left out of the type check, so they may be mixed
                // with one other type.
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            // With only "subs" in the list, the set has one entry and this check passes.
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.productList = zzai.zzj(products);
            QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(paramsBuilder);
            BillingClientImpl billingClient = activity.billingClient;
            // The value 17 is passed to the callback as its action code.
            ProductDetailsCallback callback = new ProductDetailsCallback(activity, 17);
            // An empty list is reported when the query cannot be started.
            ArrayList details;
            // An empty list is produced on three paths: the client is not ready, product details
            // are not supported, or executeAsync returns null.
            if (!billingClient.isReady()) {
                billingClient.log(BillingLogs.failure(2, 7, com.android.billingclient.api.b_2.j));
                details = new ArrayList<>();
            } else if (!billingClient.productDetailsSupported) {
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                billingClient.log(BillingLogs.failure(20, 7, com.android.billingclient.api.b_2.o));
                details = new ArrayList<>();
            } else {
                // A non-null return means the query task was scheduled with a 30000 ms timeout.
                // Results then reach the callback from that task, so this method returns without
                // calling it.
                if (billingClient.executeAsync(
                                new BillingCallable(billingClient, queryProductDetailsParams, callback, 0),
                                30000L,
                                new BillingTask(1, billingClient, callback),
                                billingClient.getResultHandler())
                        != null) {
                    return;
                }
                billingClient.log(BillingLogs.failure(25, 7, billingClient.getConnectionResult()));
                details = new ArrayList<>();
            }
            callback.onProductDetails(details);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        ActivityPremium activity = this.activity;
        // A new listener for the same activity is passed, so a later successful reconnect runs the
        // product query again.
        activity.billingClient.startConnection(new PremiumBillingListener(activity));
    }
}
