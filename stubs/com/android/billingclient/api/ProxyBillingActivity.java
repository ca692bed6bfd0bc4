// Stand-in for the Play Billing library's ProxyBillingActivity: there is no Play purchase screen
// here, so it sends the buy intent's answer (a broadcast to the client) at once and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent != null) {
            try {
                buyIntent.send();
            } catch (PendingIntent.CanceledException e) {
                zzb.zzl("ProxyBillingActivity", "Buy intent was cancelled.", e);
            }
        }
        finish();
    }
}
