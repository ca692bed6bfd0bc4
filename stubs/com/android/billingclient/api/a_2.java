// Stand-in for the Play Billing library's BillingResult under its internal name (a_2).
package com.android.billingclient.api;

public class a_2 extends BillingResult {
    public a_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
