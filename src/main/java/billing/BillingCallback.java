/*
 * Forwards a purchases list to another ClientCallback; handlePurchases routes through onPurchases,
 * so a subclass that overrides onPurchases changes both entry points.
 */
package billing;

import com.android.billingclient.api.Purchase;
import com.telretec.charginganimations.activities.BillingHolder;

import java.util.List;

/**
 * Answer of a purchases query: hands the purchases on to the wrapped callback.
 */
public class BillingCallback implements BillingHolder.ClientCallback {
    public final BillingHolder.ClientCallback callback;
    public final int action;

    public BillingCallback(BillingHolder.ClientCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    public final void handlePurchases(List<Purchase> purchases) {
        onPurchases(purchases);
    }

    @Override
    public void onPurchases(List<Purchase> purchases) {
        // The list is handed on as received, including an empty or null one.
        callback.onPurchases(purchases);
    }
}
