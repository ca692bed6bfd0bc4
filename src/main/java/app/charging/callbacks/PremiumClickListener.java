/*
 * Handles clicks on the premium screen. Index 0 and 1 pick the monthly or yearly plan, and any
 * other index starts a Play Billing purchase for the first element of the activity's
 * productDetails list. The purchase path finds the offer matching the selected plan text and
 * builds flow parameters for that one product. It then checks the parameters and the billing
 * client's feature flags, sends a request task with a 5000 ms limit and waits up to five seconds
 * for a bundle. A zero response code starts ProxyBillingActivity with the returned BUY_INTENT.
 * Parameter checks throw IllegalArgumentException; each later failure builds a result, passes it
 * to the client's U and Q, and returns.
 */
package app.charging.callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.telretec.charginganimations.activities.ActivityPremium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PremiumClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityPremium activity;

    public PremiumClickListener(ActivityPremium activityPremium, int index) {
        this.index = index;
        this.activity = activityPremium;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // This text is matched later, ignoring case, against each offer's a field when
                // buying.
                this.activity.selectedPlan = "monthly";
                // The same two drawable ids are swapped in case 1, so exactly one plan shows
                // 2131165299 and the other shows 2131165381.
                this.activity.binding.monthlyPlan.setBackgroundResource(2131165299);
                this.activity.binding.yearlyPlan.setBackgroundResource(2131165381);
                return;
            case 1:
                this.activity.selectedPlan = "yearly";
                this.activity.binding.yearlyPlan.setBackgroundResource(2131165299);
                this.activity.binding.monthlyPlan.setBackgroundResource(2131165381);
                return;
            default:
                // Launch the purchase flow for the offer matching the selected plan
                if (!this.activity.productDetails.isEmpty()) {
                    // Only the first product is bought, whatever else the list holds.
                    g1.e_2 productDetails = this.activity.productDetails.get(0);
                    if (productDetails == null) {
                        // A duration of 0 is Toast.LENGTH_SHORT. The same message is shown when
                        // the list is empty.
                        Toast.makeText(this.activity, 2131624055, 0).show();
                        return;
                    }
                    g1.e_2.d_2 offerForPlan = null;
                    Iterator offerIterator = productDetails.h.iterator();
                    // The loop does not stop at a match, so the last matching offer wins. With
                    // offers "monthly" then "MONTHLY" and plan "monthly", the second is chosen.
                    while (offerIterator.hasNext()) {
                        g1.e_2.d_2 offer = (g1.e_2.d_2) offerIterator.next();
                        if (offer.a.equalsIgnoreCase(this.activity.selectedPlan)) {
                            offerForPlan = offer;
                        }
                    }
                    // No matching offer ends the click silently, with no toast.
                    if (offerForPlan == null) {
                        return;
                    }
                    ArrayList<g1.c_2.a_2> paramsList = new ArrayList<>();
                    g1.c_2.a_2.a_3 builder = new g1.c_2.a_2.a_3();
                    builder.a = productDetails;
                    // builder.b is seeded from the product's a() token but is always replaced by
                    // the chosen offer's token below.
                    if (productDetails.a() != null) {
                        String defaultOfferToken = productDetails.a().a;
                        if (defaultOfferToken != null) {
                            builder.b = defaultOfferToken;
                        }
                    }
                    String offerToken = offerForPlan.b;
                    // An empty or null offer token is rejected before any billing call.
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    builder.b = offerToken;
                    zzaa.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    // h was already iterated above, so it is non-null here and this check always
                    // runs.
                    if (builder.a.h != null) {
                        zzaa.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    paramsList.add(new g1.c_2.a_2(builder));
                    // The copy holds exactly the one params object added above, so hasProducts is
                    // true on this path.
                    ArrayList<g1.c_2.a_2> allParams = new ArrayList<>(paramsList);
                    boolean hasProducts = !allParams.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    g1.c_2.a_2 firstParams = allParams.get(0);
                    // The type check skips position 0 because it is compared against itself. With
                    // one element the loop only performs the null check.
                    for (int position = 0; position < allParams.size(); position++) {
                        g1.c_2.a_2 params = allParams.get(position);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (position != 0) {
                            g1.e_2 details = params.a;
                            // A later product must share the first product's type, unless its type
                            // is "play_pass_subs".
                            if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // optString returns "" when the key is missing, so two products without a
                    // package name count as equal.
                    String packageName = firstParams.a.b.optString("packageName");
                    for (g1.c_2.a_2 params : allParams) {
                        // The package rule is waived when either the first product or the current
                        // one is "play_pass_subs".
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    g1.c_2 billingFlowParams = new g1.c_2();
                    // a becomes true whenever the first product has a non-empty packageName. That
                    // flag later forces the extra-params check on the l flag.
                    billingFlowParams.a = hasProducts && !allParams.get(0).a.b.optString("packageName").isEmpty();
                    billingFlowParams.b = null;
                    billingFlowParams.c = null;
                    // Both inputs are null, and TextUtils.isEmpty(null) is true, so both flags are
                    // false and this check cannot throw here.
                    boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // The update params carry no token, no transaction id and proration mode 0, so
                    // those bundle keys are left out below.
                    g1.c_2.b_2 updateParams = new g1.c_2.b_2();
                    updateParams.a = null;
                    updateParams.c = 0;
                    updateParams.b = null;
                    billingFlowParams.d = updateParams;
                    billingFlowParams.f = new ArrayList();
                    billingFlowParams.g = false;
                    billingFlowParams.e = zzai.zzj(allParams);
                    g1.a_2 billingClientImpl = this.activity.billingClient;
                    // A missing e or e.b ends the flow with event 12 and nothing is sent.
                    if (billingClientImpl.e == null || billingClientImpl.e.b == null) {
                        billingClientImpl.U(g1.o_2.a(12, 2, com.android.billingclient.api.b_2.q));
                        return;
                    }
                    // When N() is false, the result is passed with event 2 before any request is
                    // made.
                    if (!billingClientImpl.N()) {
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
                        billingClientImpl.U(g1.o_2.a(2, 2, result));
                        billingClientImpl.Q(result);
                        return;
                    }
                    // f was just set to an empty list, so skuDetailsList is empty and the
                    // product-details branches are the ones taken below.
                    ArrayList skuDetailsList = new ArrayList();
                    skuDetailsList.addAll(billingFlowParams.f);
                    List productParamsList = billingFlowParams.e;
                    SkuDetails skuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
                    g1.c_2.a_2 firstProductParams = (g1.c_2.a_2) zzan.zza(productParamsList, null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    String productId = firstProductParams.a.c;
                    String productType = firstProductParams.a.d;
                    // Subscription products need client flag j; otherwise event 9.
                    if (productType.equals("subs") && !billingClientImpl.j) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.l;
                        billingClientImpl.U(g1.o_2.a(9, 2, result));
                        billingClientImpl.Q(result);
                        return;
                    }
                    // Any extra parameter, including flag a set from a package name, needs client
                    // flag l; otherwise event 18.
                    if ((billingFlowParams.b != null || billingFlowParams.c != null || billingFlowParams.d.b != null || billingFlowParams.d.c != 0 || billingFlowParams.a || billingFlowParams.g) && !billingClientImpl.l) {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.f;
                        billingClientImpl.U(g1.o_2.a(18, 2, result));
                        billingClientImpl.Q(result);
                        return;
                    }
                    if (skuDetailsList.size() > 1 && !billingClientImpl.p) {
                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.m;
                        billingClientImpl.U(g1.o_2.a(19, 2, result));
                        billingClientImpl.Q(result);
                        return;
                    }
                    // A non-empty product list needs flag q; otherwise event 20.
                    if (!productParamsList.isEmpty() && !billingClientImpl.q) {
                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.o;
                        billingClientImpl.U(g1.o_2.a(20, 2, result));
                        billingClientImpl.Q(result);
                        return;
                    }
                    Activity hostActivity = this.activity;
                    Future future;
                    int errorEvent;
                    // Flag l picks the bundle-based request j_2, whose failures use event 78.
                    // Otherwise the plain i_2 request with id and type is used, with event 80.
                    if (billingClientImpl.l) {
                        // Build the extras for the buy intent request
                        boolean enablePendingPurchases = billingClientImpl.m;
                        boolean enableAlternativeBilling = billingClientImpl.v;
                        String libraryVersion = billingClientImpl.c;
                        Bundle bundle = new Bundle();
                        // The library version is always sent. The keys after it are added only
                        // when their values are set.
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = billingFlowParams.d.c;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                            bundle.putString("accountId", billingFlowParams.b);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                            bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                        }
                        if (billingFlowParams.g) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        // With the empty update params built above, neither oldSkuPurchaseToken
                        // nor originalExternalTransactionId is added.
                        if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                            bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        if (enablePendingPurchases) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (enableAlternativeBilling) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        if (!skuDetailsList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            new ArrayList<>();
                            Iterator skuIterator = skuDetailsList.iterator();
                            if (skuIterator.hasNext()) {
                                skuIterator.next();
                                throw null;
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                if (1 < skuDetailsList.size()) {
                                    throw null;
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            // Capacities are size - 1 because the first product is the main item.
                            // For one product both lists stay empty and their keys are omitted.
                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            for (int position = 0; position < productParamsList.size(); position++) {
                                g1.c_2.a_2 params = (g1.c_2.a_2) productParamsList.get(position);
                                g1.e_2 details = params.a;
                                // Empty f values are skipped, but an offer token is added for
                                // every product, so the token list has one entry per product.
                                if (!details.f.isEmpty()) {
                                    detailsTokens.add(details.f);
                                }
                                offerTokens.add(params.b);
                                if (!TextUtils.isEmpty(details.g)) {
                                    serializedDocIds.add(details.g);
                                }
                                // Only products after the first become additional SKUs, keeping
                                // main and extra items separate.
                                if (position > 0) {
                                    additionalSkus.add(((g1.c_2.a_2) productParamsList.get(position)).a.c);
                                    additionalSkuTypes.add(((g1.c_2.a_2) productParamsList.get(position)).a.d);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                            if (!detailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // This key is always set in the product branch, so that branch needs flag
                        // n; otherwise event 21.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.n) {
                            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.n;
                            billingClientImpl.U(g1.o_2.a(21, 2, result));
                            billingClientImpl.Q(result);
                            return;
                        }
                        if (skuDetails != null) {
                            throw null;
                        }
                        boolean hasPackageName;
                        // hasPackageName feeds the API version choice below.
                        if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                            bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                            hasPackageName = true;
                        } else {
                            hasPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // A PROXY_PACKAGE extra on the host activity's intent is forwarded with
                        // that package's versionName. An uninstalled package records "package not
                        // found" instead of failing.
                        Intent intent = hostActivity.getIntent();
                        if (intent == null) {
                            zzb.zzk("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion", billingClientImpl.f.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // The first true test picks the version. With q unset, o set and a package
                        // name present, the version is 15; with only m set, 9; with none, 6.
                        int apiVersion = billingClientImpl.q && !productParamsList.isEmpty() ? 17 : billingClientImpl.o && hasPackageName ? 15 : billingClientImpl.m ? 9 : 6;
                        // errorEvent records which request kind was sent, so an error response
                        // without a bundle is logged with the matching event.
                        future = billingClientImpl.T(new g1.j_2(billingClientImpl, apiVersion, productId, productType, billingFlowParams, bundle), 5000L, null, billingClientImpl.d);
                        errorEvent = 78;
                    } else {
                        future = billingClientImpl.T(new g1.i_2(billingClientImpl, productId, productType, 2), 5000L, null, billingClientImpl.d);
                        errorEvent = 80;
                    }
                    try {
                        // A null future means the task was not submitted; that case uses event 25.
                        if (future == null) {
                            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
                            billingClientImpl.U(g1.o_2.a(25, 2, result));
                            billingClientImpl.Q(result);
                            return;
                        }
                        // Waits at most 5000 ms for the bundle. Running out of time raises
                        // TimeoutException, handled below.
                        Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = zzb.zzb(buyBundle, "BillingClient");
                        String debugMessage = zzb.zzg(buyBundle, "BillingClient");
                        if (responseCode != 0) {
                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.a(responseCode, debugMessage);
                            // Event 23 marks an error returned inside a bundle. A null bundle
                            // falls back to 78 or 80.
                            billingClientImpl.U(g1.o_2.a(buyBundle != null ? 23 : errorEvent, 2, result));
                            billingClientImpl.Q(result);
                            return;
                        }
                        Intent intent = new Intent(hostActivity, ProxyBillingActivity.class);
                        // The PendingIntent from the bundle is passed on, and ProxyBillingActivity
                        // is the one that starts it.
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                        hostActivity.startActivity(intent);
                        com.android.billingclient.api.a_2 okResult = com.android.billingclient.api.b_2.a;
                    } catch (TimeoutException e) {
                        // Timeout and cancellation share event 4 and the reconnect message.
                        zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.k;
                        billingClientImpl.U(g1.o_2.a(4, 2, result));
                        billingClientImpl.Q(result);
                    } catch (CancellationException e) {
                        zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.k;
                        billingClientImpl.U(g1.o_2.a(4, 2, result));
                        billingClientImpl.Q(result);
                    } catch (Exception e) {
                        // Any other failure, including one thrown while building or launching the
                        // intent, uses event 5.
                        zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
                        billingClientImpl.U(g1.o_2.a(5, 2, result));
                        billingClientImpl.Q(result);
                    }
                } else {
                    // An empty product list shows the same short toast as a null first product.
                    Toast.makeText(this.activity, 2131624055, 0).show();
                }
                return;
        }
    }
}
