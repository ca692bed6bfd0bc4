// Stand-in for the Play Billing library's purchases broadcast receiver (the client's field e):
// it hands purchase answers sent by ProxyBillingActivity to the purchases-updated listener b.
package g1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import billing.PurchaseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class PurchasesReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";
    public final PurchaseListener b;

    public PurchasesReceiver(PurchaseListener listener) {
        this.b = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<Purchase> purchases = new ArrayList<>();
        // Only the single INAPP_PURCHASE_DATA extra is read, unlike Play Billing, which also reads
        // the INAPP_PURCHASE_DATA_LIST extra.
        String data = intent.getStringExtra("INAPP_PURCHASE_DATA");
        if (data != null) {
            try {
                purchases.add(new Purchase(data));
            } catch (JSONException ex) {
                zzb.zzl("BillingClient", "Got an exception trying to decode the purchase!", ex);
            }
        }
        b.onPurchasesUpdated(b_2.a(zzb.zzb(intent.getExtras(), "BillingClient"), zzb.zzg(intent.getExtras(), "BillingClient")), purchases);
    }
}
