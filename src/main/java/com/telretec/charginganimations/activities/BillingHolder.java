package com.telretec.charginganimations.activities;

/**
 * Holds the billing client; the field is null until assigned.
 */
public final class BillingHolder {
    public g1.a_2 billingClient;

    public interface ClientCallback {
    }
}
