// Stand-in for the Play Billing library's ProductDetails (e_2): a product of the stand-in store.
package g1;

import java.util.List;

import org.json.JSONObject;

public class e_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List<? extends d_2> h;

    public e_2(JSONObject doc, List<? extends d_2> subscriptionOffers) {
        this.b = doc;
        this.c = doc.optString("productId");
        this.d = doc.optString("type");
        this.f = doc.optString("skuDetailsToken");
        this.g = doc.optString("serializedDocid");
        this.h = subscriptionOffers;
    }

    /** The one-time purchase offer, or null (subscriptions have none). */
    public a_3 a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new a_3(offer);
    }

    public static class a_3 {
        public final String a;

        public a_3(JSONObject offer) {
            this.a = offer.optString("offerIdToken");
        }
    }

    /** A subscription offer: id and token. */
    public static class d_2 {
        public final String a;
        public final String b;

        public d_2(String offerId, String offerToken) {
            this.a = offerId;
            this.b = offerToken;
        }
    }
}
