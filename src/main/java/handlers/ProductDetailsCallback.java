package handlers;

import app.charging.callbacks.PriceUpdateTask;

import com.telretec.charginganimations.activities.ActivityPremium;

import java.util.ArrayList;

/**
 * Answer of the premium screen's product query: the details go to PriceUpdateTask on the UI thread.
 */
public final class ProductDetailsCallback {
    public final ActivityPremium activity;
    public final int action;

    public ProductDetailsCallback(ActivityPremium activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    public void onProductDetails(ArrayList details) {
        activity.runOnUiThread(new PriceUpdateTask(activity, details));
    }
}
