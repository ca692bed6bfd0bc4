/*
 * Logs the outcome of an acknowledge-purchase call: success at info level, anything else at
 * warning level with the full result.
 */
package listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

/**
 * Acknowledge-purchase answer: logs whether Play recorded the acknowledgement.
 */
public final class TextConcat {
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Code 0 is BillingResponseCode.OK.
        if (billingResult.getResponseCode() == 0) {
            Log.i("Billing", "Purchase acknowledged");
        } else {
            Log.w("Billing", "Acknowledge failed: " + billingResult);
        }
    }
}
