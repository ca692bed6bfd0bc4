// Stand-in for the Play Billing library's client (BillingClientImpl) with a small in-memory store:
// it connects, knows only the products and purchases a test gives it, and answers unpaid.
package g1;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import billing.BillingClientStateListener;
import billing.ProductDetails;
import billing.PurchaseListener;
import billing.QueryProductDetailsParams;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Map<String, Object>> purchases = new ArrayList<>();
    private static boolean purchaseAllowed;

    public final Context f;
    public final Handler d = new Handler(Looper.getMainLooper());
    public final String c = "stand-in";
    public final PurchasesReceiver e;
    // Capabilities, known once connected (j subs, l extra params, m acknowledge/pending, n offer
    // tokens, o package name, p multi-item, q ProductDetails, v alternative billing: not offered).
    public boolean j, l, m, n, o, p, q, v, productDetailsSupported, consumeSupported;
    private volatile boolean connected;

    public a_2(Context context, PurchaseListener listener) {
        this.f = context.getApplicationContext();
        this.e = new PurchasesReceiver(listener);
    }

    /** Test hook: the store offers subscription productId with offer offerId at formattedPrice. */
    public static synchronized void addSubscription(String productId, String offerId, String formattedPrice) {
        ProductDetails product = product(productId, "subs");
        if (product == null) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("productId", productId);
            doc.put("type", "subs");
            product = new ProductDetails(new JSONObject(doc), new ArrayList<>());
            products.add(product);
        }
        product.subscriptionOfferDetails.add(new ProductDetails.SubscriptionOffer(offerId, productId + ":" + offerId, formattedPrice));
    }

    /** Test hook: the store holds an active subscription of productId bought with purchaseToken. */
    public static synchronized void addPurchase(String productId, String purchaseToken) {
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("productId", productId);
        purchase.put("purchaseToken", purchaseToken);
        purchase.put("purchaseState", 0);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("acknowledged", false);
        purchases.add(purchase);
    }

    /** Test hook: the next purchase flow is paid and succeeds (off by default). */
    public static synchronized void allowNextPurchase() {
        purchaseAllowed = true;
    }

    /** Test hook: empties the store (no products, no purchases, no allowed purchase). */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        purchaseAllowed = false;
    }

    /** Test hook: waits until the background tasks queued so far have run. */
    public static void awaitTasks() throws Exception {
        EXECUTOR.submit(() -> null).get();
    }

    private static ProductDetails product(String productId, String productType) {
        for (ProductDetails product : products) {
            if (product.c.equals(productId) && product.d.equals(productType)) {
                return product;
            }
        }
        return null;
    }

    static synchronized ArrayList<ProductDetails> products(List<QueryProductDetailsParams.Product> wanted) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product item : wanted) {
            ProductDetails product = product(item.productId, item.productType);
            if (product != null) {
                found.add(product);
            }
        }
        return found;
    }

    /** The active purchases of the type; the store sells subscriptions only. */
    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> owned = new ArrayList<>();
        if ("subs".equals(productType)) {
            for (Map<String, Object> purchase : purchases) {
                try {
                    owned.add(new Purchase(new JSONObject(purchase).toString()));
                } catch (JSONException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return owned;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Map<String, Object> purchase : purchases) {
            if (purchase.get("purchaseToken").equals(purchaseToken)) {
                purchase.put("acknowledged", true);
                return true;
            }
        }
        return false;
    }

    /** The buy-intent answer: OK with a buy intent only when a test allowed this purchase. */
    static synchronized Bundle buy(Context context, String productId, String productType) {
        Bundle bundle = new Bundle();
        int code;
        String message;
        if (product(productId, productType) == null) {
            code = 4;
            message = "Item is not available for purchase.";
        } else if (owns(productId)) {
            code = 7;
            message = "Item is already owned.";
        } else if (!purchaseAllowed) {
            code = 3;
            message = "No Play Store here: the purchase was not paid.";
        } else {
            purchaseAllowed = false;
            addPurchase(productId, UUID.randomUUID().toString());
            String data = new JSONObject(purchases.get(purchases.size() - 1)).toString();
            Intent answer = new Intent(PurchasesReceiver.ACTION).setPackage(context.getPackageName())
                    .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0, answer,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            code = 0;
            message = "";
        }
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    private static boolean owns(String productId) {
        for (Map<String, Object> purchase : purchases) {
            if (purchase.get("productId").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** Connects and answers OK on the main thread. */
    public void startConnection(final BillingClientStateListener listener) {
        if (connected) {
            listener.onBillingSetupFinished(b_2.a);
            return;
        }
        d.post(() -> {
            if (!connected) {
                f.registerReceiver(e, new IntentFilter(PurchasesReceiver.ACTION), Context.RECEIVER_NOT_EXPORTED);
                j = l = m = n = o = p = q = productDetailsSupported = consumeSupported = true;
                connected = true;
            }
            listener.onBillingSetupFinished(b_2.a);
        });
    }

    public void connect(BillingClientStateListener listener) {
        startConnection(listener);
    }

    public boolean N() {
        return connected;
    }

    public boolean isReady() {
        return N();
    }

    public Handler P() {
        return d;
    }

    public Handler getResultHandler() {
        return P();
    }

    public Handler getUiHandler() {
        return P();
    }

    /** Runs task in the background; onTimeout runs on handler if it is not done in time. Null when not connected. */
    public Future<?> T(Callable<?> task, long timeoutMs, final Runnable onTimeout, Handler handler) {
        if (!connected) {
            return null;
        }
        final Future<?> future = EXECUTOR.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    public Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        return T(task, timeoutMs, onTimeout, handler);
    }

    /** The result for a task that could not be scheduled. */
    public com.android.billingclient.api.a_2 R() {
        return connected ? b_2.h : b_2.j;
    }

    public com.android.billingclient.api.a_2 getConnectionResult() {
        return R();
    }

    public com.android.billingclient.api.a_2 getFailureResult() {
        return R();
    }

    public void U(zzga event) {
        zzb.zzk("BillingClient", event.toString());
    }

    public void log(zzga event) {
        U(event);
    }

    /** Hands a purchase-flow result to the purchases-updated listener on the main thread. */
    public void Q(final BillingResult result) {
        d.post(() -> e.b.onPurchasesUpdated(result, null));
    }
}
