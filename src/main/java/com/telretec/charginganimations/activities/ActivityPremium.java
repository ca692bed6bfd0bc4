/*
 * Premium subscription screen that binds the plan and subscribe views, wires their clicks to
 * PremiumClickListener, and then connects a BillingManager whose purchase listener handles bought
 * items. For each purchase the listener tries to consume the token, logs a billing event when
 * consumption cannot start, and sets MyConfig.isPro unless the purchase's JSON marks it with state
 * 4. A successful update only raises the purchased flag on the UI thread. onResume turns that flag
 * into a one-shot success dialog, so the dialog appears on the next resume after the update.
 */
package com.telretec.charginganimations.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingCallbackTask;
import billing.BillingEventFactory;
import billing.BillingManager;
import billing.ProductInfo;
import billing.PurchaseListener;
import billing.PurchaseRequestTask;

import app.charging.callbacks.DialogActionListener;
import app.charging.callbacks.NavigationClickListener;
import app.charging.callbacks.PremiumBillingListener;
import app.charging.callbacks.PremiumClickListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.telretec.charginganimations.R;
import com.telretec.charginganimations.ads.MyConfig;

import java.util.ArrayList;
import java.util.List;

import layouts.PremiumBinding;

import listeners.TextConcat;

import org.json.JSONObject;

import params.ConsumeRequest;

import utils.ViewUtils;

public class ActivityPremium extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public String selectedPlan = "yearly";
    public PremiumBinding binding;
    public BillingManager billingClient;
    public final ArrayList<ProductInfo> productInfos = new ArrayList<>();
    /**
     * productDetails and productDetailsList are not separate lists: both refer to the same
     * ArrayList as productInfos, so anything added through one shows in all three.
     */
    public final ArrayList<ProductInfo> productDetails = productInfos;
    public final ArrayList<ProductInfo> productDetailsList = productInfos;
    /**
     * Set on the UI thread after a purchase update leaves the user pro; onResume reads it and
     * clears it.
     */
    public boolean purchased = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // id is updated before each lookup, so the final exception names the first missing view,
        // from btnClose through tvPriceMonthly.
        int id = R.id.btnClose;
        ImageView imageView = (ImageView) ViewUtils.findChildViewById(view, R.id.btnClose);
        if (imageView != null) {
            id = R.id.monthlyPlan;
            LinearLayout firstOption = (LinearLayout) ViewUtils.findChildViewById(view, R.id.monthlyPlan);
            if (firstOption != null) {
                id = R.id.btnSubscribe;
                Button button = (Button) ViewUtils.findChildViewById(view, R.id.btnSubscribe);
                if (button != null) {
                    id = R.id.yearlyPlan;
                    LinearLayout secondOption = (LinearLayout) ViewUtils.findChildViewById(view, R.id.yearlyPlan);
                    if (secondOption != null) {
                        id = R.id.cardView;
                        View lineView = ViewUtils.findChildViewById(view, R.id.cardView);
                        if (lineView != null) {
                            id = R.id.image;
                            // The image view is only checked for presence; the binding does not
                            // receive it.
                            if ((ImageView) ViewUtils.findChildViewById(view, R.id.image) != null) {
                                id = R.id.loading;
                                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.loading);
                                if (progressBar != null) {
                                    id = R.id.tvPrice;
                                    TextView firstText = (TextView) ViewUtils.findChildViewById(view, R.id.tvPrice);
                                    if (firstText != null) {
                                        id = R.id.tvPriceMonthly;
                                        TextView secondText = (TextView) ViewUtils.findChildViewById(view, R.id.tvPriceMonthly);
                                        if (secondText != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new PremiumBinding(root, imageView, firstOption, button,
                                                    secondOption, lineView, progressBar, firstText, secondText);
                                            setContentView(root);
                                            binding.firstOption.setOnClickListener(new PremiumClickListener(this, 0));
                                            binding.secondOption.setOnClickListener(new PremiumClickListener(this, 1));
                                            // A missing extra counts as opened from the splash,
                                            // since the default is true; the flag goes to the
                                            // close button's listener.
                                            boolean fromSplash = getIntent().getBooleanExtra("from_splash", true);
                                            binding.imageView.setOnClickListener(new NavigationClickListener(this, fromSplash, 2));

                                            ViewUtils utils = new ViewUtils();
                                            PurchaseListener purchaseListener = new PurchaseListener() {
                                                @Override
                                                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                                                    // Only a zero response code with a non-null list is
                                                    // processed; any other result is ignored here.
                                                    if (billingResult.getResponseCode() == 0 && purchases != null) {
                                                        for (Purchase purchase : purchases) {
                                                            ActivityPremium premium = ActivityPremium.this;
                                                            JSONObject json = purchase.c;
                                                            // The token is read from the token field, falling
                                                            // back to purchaseToken; optString returns the
                                                            // fallback instead of null when a key is absent, and
                                                            // an empty string when neither key exists.
                                                            String token = json.optString("token", json.optString("purchaseToken"));
                                                            if (token == null) {
                                                                throw new IllegalArgumentException("Purchase token must be set");
                                                            }
                                                            // Each purchase gets its own consume request
                                                            // carrying its token, plus a fresh TextConcat as the
                                                            // consume listener.
                                                            ConsumeRequest consumeRequest = new ConsumeRequest(0);
                                                            consumeRequest.purchaseToken = token;
                                                            BillingManager client = premium.billingClient;
                                                            TextConcat consumeListener = new TextConcat();
                                                            boolean ready = client.isReady();
                                                            int purchaseState = 2;
                                                            zzga event;
                                                            // Consumption takes one of four paths: a client that
                                                            // is not ready only logs an event, an empty token
                                                            // logs another, a client without consume support
                                                            // logs a third, and otherwise the request runs
                                                            // asynchronously with a 30000 ms timeout.
                                                            if (!ready) {
                                                                event = BillingEventFactory.create(2, 3, com.android.billingclient.api.b_2.j);
                                                                client.log(event);
                                                            } else {
                                                                int reason;
                                                                BillingResult result;
                                                                if (TextUtils.isEmpty(consumeRequest.purchaseToken)) {
                                                                    zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                                                    reason = 26;
                                                                    result = com.android.billingclient.api.b_2.g;
                                                                    event = BillingEventFactory.create(reason, 3, result);
                                                                    client.log(event);
                                                                } else if (client.consumeSupported) {
                                                                    // A null return from executeAsync is logged with the
                                                                    // client's failure result; nothing else reacts to it
                                                                    // here.
                                                                    if (client.executeAsync(new PurchaseRequestTask(client, consumeRequest, consumeListener, 3), 30000L,
                                                                            new BillingCallbackTask(3, client, consumeListener), client.getUiHandler()) == null) {
                                                                        event = BillingEventFactory.create(25, 3, client.getFailureResult());
                                                                        client.log(event);
                                                                    }
                                                                } else {
                                                                    reason = 27;
                                                                    result = com.android.billingclient.api.b_2.b;
                                                                    event = BillingEventFactory.create(reason, 3, result);
                                                                    client.log(event);
                                                                }
                                                            }
                                                            // A purchase state of 4 in the JSON means the purchase is pending
                                                            if (purchase.c.optInt("purchaseState", 1) != 4) {
                                                                // purchaseState starts at 2 and changes to 1 unless
                                                                // the JSON state is 4, and a missing field reads as
                                                                // 1; so a state of 4 leaves isPro as it was, while
                                                                // 1, a missing field or any other value makes the
                                                                // user pro.
                                                                purchaseState = 1;
                                                            }
                                                            if (purchaseState == 1) {
                                                                MyConfig.isPro = true;
                                                            }
                                                        }
                                                        // After the loop, a non-empty list plus the static
                                                        // isPro flag, which an earlier purchase may already
                                                        // have set, raises purchased; the write is posted to
                                                        // the UI thread because this callback is not assumed
                                                        // to run there.
                                                        if (!purchases.isEmpty() && MyConfig.isPro) {
                                                            ActivityPremium.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ActivityPremium.this.purchased = true;
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            };
                                            // The manager receives the listener above, so purchase
                                            // updates flow straight into that handling; connect is
                                            // called only after the subscribe click is wired.
                                            billingClient = new BillingManager(utils, this, purchaseListener);
                                            binding.button.setOnClickListener(new PremiumClickListener(this, 2));

                                            billingClient.connect(new PremiumBillingListener(this));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared before the dialog is built, so it shows once per purchase update even if
        // onResume runs again.
        if (this.purchased) {
            this.purchased = false;
            try {
                final Dialog dialog = new Dialog(this, R.style.dialoghome);
                dialog.setContentView(R.layout.dialog_purchase_success);
                // The dialog cannot be cancelled, so the user leaves it only through the exit
                // button's DialogActionListener.
                dialog.setCancelable(false);
                dialog.show();
                dialog.findViewById(R.id.btn_exit).setOnClickListener(new DialogActionListener(this, dialog, 2));
            } catch (Exception e) {
                e.printStackTrace();
                finishAffinity();
                startActivity(new Intent(this, ActivityStart.class));
            }
        }
    }
}
