// Stand-in for the Play Billing library's BillingResult (response code and debug message).
package com.android.billingclient.api;

public class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
