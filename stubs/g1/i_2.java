// Stand-in for the Play Billing library's background tasks run by a_2.T (action 0 product details,
// 1 purchases query, 2 buy intent, 3 acknowledge); answers go to the listener on the client's handler.
package g1;

import android.os.Handler;

import billing.BillingCallback;
import billing.ProductDetails;
import billing.QueryProductDetailsParams;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import handlers.ProductDetailsCallback;
import listeners.TextConcat;
import params.ConsumeRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class i_2 implements Callable<Object> {
    public final a_2 a;
    public final int action;
    public final String productId;
    public final String productType;
    public final Object request;
    public final Object listener;

    public i_2(a_2 client, String productType, BillingCallback listener, int action) {
        this(client, action, null, productType, null, listener);
    }

    public i_2(a_2 client, String productId, String productType, int action) {
        this(client, action, productId, productType, null, null);
    }

    protected i_2(a_2 client, int action, String productId, String productType, Object request, Object listener) {
        this.a = client;
        this.action = action;
        this.productId = productId;
        this.productType = productType;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Object call() {
        Handler handler = a.P();
        // Results come from a_2's static lookups instead of the Play Store billing service that
        // the real library calls. Code 8, the library's ITEM_NOT_OWNED, answers an acknowledgement
        // that a_2 turns down, and any action other than 0, 1 or 3 builds a buy intent.
        switch (action) {
            case 0: {
                ArrayList<ProductDetails> details = a_2.products(((QueryProductDetailsParams) request).productList);
                ProductDetailsCallback callback = (ProductDetailsCallback) listener;
                handler.post(() -> callback.onProductDetails(details));
                return null;
            }
            case 1: {
                List<Purchase> owned = a_2.purchases(productType);
                BillingCallback callback = (BillingCallback) listener;
                handler.post(() -> callback.handlePurchases(owned));
                return null;
            }
            case 3: {
                BillingResult result = a_2.acknowledge(((ConsumeRequest) request).purchaseToken)
                        ? b_2.a : b_2.a(8, "Item is not owned by the user.");
                TextConcat callback = (TextConcat) listener;
                handler.post(() -> callback.onAcknowledgePurchaseResponse(result));
                return null;
            }
            default:
                return a_2.buy(a.f, productId, productType);
        }
    }
}
