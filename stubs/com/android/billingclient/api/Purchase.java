// Stand-in for the Play Billing library's Purchase (the purchase JSON in c).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** 2 (PENDING) when the JSON state is 4, else 1 (PURCHASED), as the library maps it. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }
}
