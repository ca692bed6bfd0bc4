// Stand-in for the Play Billing library's ProductDetails as the premium screen's list names it.
package billing;

import java.util.List;

import org.json.JSONObject;

public class ProductInfo extends g1.e_2 {
    public ProductInfo(JSONObject doc, List<? extends g1.e_2.d_2> subscriptionOffers) {
        super(doc, subscriptionOffers);
    }
}
