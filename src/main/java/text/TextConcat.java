package text;

import android.util.Log;

import billing.PurchaseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Purchases-updated listener of the splash's billing client. The splash starts no purchase flow,
 * so an update is only logged; the purchases query decides pro there.
 */
public final class TextConcat implements PurchaseListener {
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.i("Billing", "Purchases updated: " + billingResult + ", " + (purchases == null ? 0 : purchases.size()) + " purchase(s)");
    }
}
