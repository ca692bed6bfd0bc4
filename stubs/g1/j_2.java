// Stand-in for the Play Billing library's buy-intent task with extra params (j_2). The stand-in
// store sells by product id and type, so the API version, flow params and extras are not needed.
package g1;

import android.os.Bundle;

public class j_2 extends i_2 {
    public j_2(a_2 client, int apiVersion, String productId, String productType, c_2 flowParams, Bundle extras) {
        super(client, productId, productType, 2);
    }
}
