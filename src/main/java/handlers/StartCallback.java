package handlers;

import billing.BillingCallback;

import com.android.billingclient.api.Purchase;
import com.telretec.charginganimations.activities.ActivityStart;
import com.telretec.charginganimations.ads.MyConfig;

import java.util.List;

/**
 * The splash's subscriptions query answer: an active (purchased, not pending) subscription makes
 * the user pro; otherwise isPro is left as it is.
 */
public final class StartCallback extends BillingCallback {
    public final ActivityStart activity;

    public StartCallback(ActivityStart activity, int action) {
        super(null, action);
        this.activity = activity;
    }

    @Override
    public void onPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) {
                MyConfig.isPro = true;
            }
        }
    }
}
