// Stand-in for the Play Billing library's timeout task: when a background task runs out of time it
// logs the timeout and answers the listener (action 0 purchases, 1 product details, 3 acknowledge).
package g1;

import billing.BillingCallback;

import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzai;

import handlers.ProductDetailsCallback;
import listeners.TextConcat;

import java.util.ArrayList;

public class h_2 implements Runnable {
    public final int action;
    public final a_2 a;
    public final Object listener;

    public h_2(int action, a_2 client, BillingCallback listener) {
        this(action, client, (Object) listener);
    }

    protected h_2(int action, a_2 client, Object listener) {
        this.action = action;
        this.a = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                a.U(o_2.a(24, 9, b_2.k));
                ((BillingCallback) listener).handlePurchases(zzai.zzk());
                return;
            case 1:
                a.U(o_2.a(24, 7, b_2.k));
                ((ProductDetailsCallback) listener).onProductDetails(new ArrayList<>());
                return;
            default:
                a.U(o_2.a(24, 3, b_2.k));
                ((TextConcat) listener).onAcknowledgePurchaseResponse(b_2.k);
        }
    }
}
