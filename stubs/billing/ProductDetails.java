// Stand-in for the Play Billing library's ProductDetails with its public-name views of the offers.
package billing;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ProductDetails extends ProductInfo {
    public final List<SubscriptionOffer> subscriptionOfferDetails;

    public ProductDetails(JSONObject doc, List<SubscriptionOffer> subscriptionOffers) {
        super(doc, subscriptionOffers);
        this.subscriptionOfferDetails = subscriptionOffers;
    }

    public static class SubscriptionOffer extends g1.e_2.d_2 {
        public final String offerId;
        public final PricingPhases pricingPhases;

        /**
         * Each offer gets one pricing phase with only a formatted price; the library's offers can
         * list several phases with amount, currency and period.
         */
        public SubscriptionOffer(String offerId, String offerToken, String formattedPrice) {
            super(offerId, offerToken);
            this.offerId = offerId;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice)));
        }
    }

    public static class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        public PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }
    }

    public static class PricingPhase {
        public final String formattedPrice;

        public PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }
}
