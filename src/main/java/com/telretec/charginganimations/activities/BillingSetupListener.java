/*
 * Reacts to the billing connection result. On a zero response code it asks the holder's client for
 * "subs" purchases, and purchasesCallback receives the list. On a failure before the query starts,
 * it logs an error code with the failing result and hands the same callback an empty list.
 */
package com.telretec.charginganimations.activities;

import billing.BillingCallback;

import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import g1.i_2;
import g1.o_2;
import g1.h_2;
import g1.b_2;

public final class BillingSetupListener implements b_2 {
    public final BillingHolder.ClientCallback callback;
    public final BillingHolder holder;

    public BillingSetupListener(BillingHolder holder, BillingCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void a(BillingResult billingResult) {
        // Any nonzero response code ends here, so the callback is not called at all.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        // Connected: query the subscriptions
        g1.a_2 billingClient = holder.billingClient;
        BillingCallback purchasesCallback = new BillingCallback(callback, 20);

        int i;
        BillingResult errorResult;
        // Each failure branch sets i, the code logged with errorResult: 2 when N() is false, 50
        // for an empty product type, and 25 when T() returns null.
        if (!billingClient.N()) {
            errorResult = com.android.billingclient.api.b_2.j;
            i = 2;
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.");
            errorResult = com.android.billingclient.api.b_2.e;
            i = 50;
        } else {
            i_2 task = new i_2(billingClient, "subs", purchasesCallback, 1);
            h_2 timeoutTask = new h_2(0, billingClient, purchasesCallback);
            Handler handler = billingClient.P();
            // T gets the query task, a 30000 value, a timeout task and the client's handler; a
            // non-null return skips the failure path below.
            if (billingClient.T(task, 30000L, timeoutTask, handler) != null) {
                return;
            }
            errorResult = billingClient.R();
            i = 25;
        }

        // Report the failure and deliver an empty list
        billingClient.U(o_2.a(i, 9, errorResult));
        // This makes the callback run once on each failure path, with an empty list, as if no
        // purchases were found.
        purchasesCallback.handlePurchases(zzai.zzk());
    }

    @Override
    public final void b() {
    }
}
