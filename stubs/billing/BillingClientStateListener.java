// Stand-in for the Play Billing library's BillingClientStateListener.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(com.android.billingclient.api.a_2 result);

    void onBillingServiceDisconnected();
}
