// Stand-in for the Play Billing library's result constants (b_2).
package com.android.billingclient.api;

public final class b_2 {
    public static final a_2 a = a(0, "");
    public static final a_2 b = a(-2, "Client does not support acknowledging purchases.");
    public static final a_2 e = a(5, "Invalid product type.");
    public static final a_2 f = a(-2, "Client does not support extra params.");
    public static final a_2 g = a(5, "Invalid purchase token.");
    public static final a_2 h = a(6, "An internal error occurred.");
    public static final a_2 j = a(-1, "Service connection is disconnected.");
    public static final a_2 k = a(-3, "Timeout communicating with service.");
    public static final a_2 l = a(-2, "Client does not support subscriptions.");
    public static final a_2 m = a(-2, "Client does not support multi-item purchases.");
    public static final a_2 n = a(-2, "Client does not support offer_id_token.");
    public static final a_2 o = a(-2, "Client does not support ProductDetails.");
    public static final a_2 q = a(5, "PurchasesUpdatedListener is not set.");

    public static a_2 a(int responseCode, String debugMessage) {
        return new a_2(responseCode, debugMessage);
    }
}
