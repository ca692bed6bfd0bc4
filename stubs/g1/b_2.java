// Stand-in for the Play Billing library's BillingClientStateListener under its internal name (b_2).
package g1;

import billing.BillingClientStateListener;

import com.android.billingclient.api.BillingResult;

public interface b_2 extends BillingClientStateListener {
    void a(BillingResult result);

    void b();

    @Override
    default void onBillingSetupFinished(com.android.billingclient.api.a_2 result) {
        a(result);
    }

    @Override
    default void onBillingServiceDisconnected() {
        b();
    }
}
