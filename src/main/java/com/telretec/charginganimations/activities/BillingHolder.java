/*
 * Holds the billing client that setup and purchase queries share, and declares the callback that
 * receives a list of purchases.
 */
package com.telretec.charginganimations.activities;

public final class BillingHolder {
    public g1.a_2 billingClient;

    public g1.a_2 getClient() {
        return billingClient;
    }

    public void setClient(g1.a_2 client) {
        billingClient = client;
    }

    public interface ClientCallback {
        void onPurchases(java.util.List<com.android.billingclient.api.Purchase> purchases);
    }
}
