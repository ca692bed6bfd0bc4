/*
 * Fills the premium screen with subscription prices once product details arrive. It stores the
 * details on the activity, writes each offer's first pricing-phase price into the yearly or
 * monthly label, and then swaps the progress bar for the price card.
 */
package app.charging.callbacks;

import billing.ProductDetails;

import com.telretec.charginganimations.activities.ActivityPremium;

import java.util.ArrayList;
import java.util.List;

public final class PriceUpdateTask implements Runnable {

    public final ActivityPremium activity;

    public final List details;

    public PriceUpdateTask(ActivityPremium activity, ArrayList arrayList) {
        this.activity = activity;
        this.details = arrayList;
    }

    @Override
    public final void run() {
        ActivityPremium activity = this.activity;
        // The details are added before parsing, so the list is kept even if reading the prices
        // fails below.
        activity.productDetailsList.addAll(this.details);
        try {
            for (ProductDetails productDetails : (List<ProductDetails>) this.details) {
                List<ProductDetails.SubscriptionOffer> list = productDetails.subscriptionOfferDetails;
                if (list != null) {
                    for (ProductDetails.SubscriptionOffer subscriptionOffer : list) {
                        ProductDetails.PricingPhase pricingPhase =
                                (ProductDetails.PricingPhase) subscriptionOffer.pricingPhases.pricingPhaseList.get(0);
                        String str = pricingPhase.formattedPrice;
                        // Any offer id other than "yearly" writes the monthly label, so a later
                        // such offer overwrites an earlier one. A null offerId throws.
                        if (subscriptionOffer.offerId.equalsIgnoreCase("yearly")) {
                            activity.binding.tvPrice.setText(str);
                        } else {
                            activity.binding.tvPriceMonthly.setText(str);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop but not the method, so the card is still shown.
            e.printStackTrace();
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        activity.binding.pb.setVisibility(8);
        activity.binding.cardView.setVisibility(0);
    }
}
