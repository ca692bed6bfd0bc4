/*
 * Tests the subscription screen. Offers are registered before ActivityPremium is built, and settle
 * runs after setup and after each billing step. The tests check the prices shown, the plan
 * backgrounds when a plan is tapped, and subscribing without and with a purchase allowed. They
 * also cover the thank-you dialog after a paid purchase and subscribing when no offers exist.
 * Where the close button leads depends on from_splash: home when true, nothing started otherwise.
 * The billing stub, MyConfig.isPro and Prefs.preferences are shared static state and are reset
 * around every test.
 */
package com.telretec.charginganimations;

import static com.telretec.charginganimations.AppStartTest.logged;
import static com.telretec.charginganimations.AppStartTest.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.activities.ActivityPremium;
import com.telretec.charginganimations.activities.ActivityStart;
import com.telretec.charginganimations.ads.MyConfig;

import layouts.PremiumBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    /**
     * Fixed resource ids compared with the drawable each plan view was created from: SELECTED for
     * the tapped plan, OTHER for the remaining one.
     */
    private static final int SELECTED = 2131165299, OTHER = 2131165381;

    @Before
    @After
    public void reset() {
        // The same method runs as @Before and @After, so static state is clean both on entry and
        // on exit.
        g1.a_2.reset();
        MyConfig.isPro = false;
    }

    private static ActivityController<ActivityPremium> open(boolean fromSplash, String... offers) throws Exception {
        // Offers come in id/price pairs. For example, ("yearly", "$19.99", "monthly", "$2.99")
        // registers two subscriptions, while an odd count throws ArrayIndexOutOfBoundsException on
        // offers[i + 1].
        for (int i = 0; i < offers.length; i += 2) g1.a_2.addSubscription("747", offers[i], offers[i + 1]);
        ActivityController<ActivityPremium> c = Robolectric.buildActivity(ActivityPremium.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPremium.class).putExtra("from_splash", fromSplash)).setup();
        settle();
        return c;
    }

    private static String next(ActivityPremium p) {
        Intent i = shadowOf(p).getNextStartedActivity();
        // Null means the screen started nothing, which the close-without-splash case relies on.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void assertPlan(View selected, View other) {
        assertEquals(SELECTED, shadowOf(selected.getBackground()).getCreatedFromResId());
        assertEquals(OTHER, shadowOf(other.getBackground()).getCreatedFromResId());
    }

    @Test
    public void plansPricesUnpaidSubscribeAndCloseToHome() throws Exception {
        ActivityPremium p = open(true, "yearly", "$19.99", "monthly", "$2.99").get();
        PremiumBinding b = p.binding;
        // Once offers load, the progress bar is gone and each price sits in its own text view.
        assertEquals(View.GONE, b.pb.getVisibility());
        assertEquals(View.VISIBLE, b.cardView.getVisibility());
        assertEquals("$19.99", b.tvPrice.getText().toString());
        assertEquals("$2.99", b.tvPriceMonthly.getText().toString());
        b.monthlyPlan.performClick();
        // Tapping a plan swaps the two backgrounds, so the selection is exclusive.
        assertPlan(b.monthlyPlan, b.yearlyPlan);
        b.yearlyPlan.performClick();
        assertPlan(b.yearlyPlan, b.monthlyPlan);
        // Without allowNextPurchase, subscribing starts no billing activity and leaves the user
        // non-pro.
        b.button.performClick();
        settle();
        assertNull(next(p));
        assertFalse(MyConfig.isPro);
        b.imageView.performClick();
        // Opened from the splash, closing leads to home and finishes the screen.
        assertEquals(ActivityHome.class.getName(), next(p));
        assertTrue(p.isFinishing());
    }

    @Test
    public void paidPurchaseIsAcknowledgedMakesProAndThankYouRestarts() throws Exception {
        ActivityController<ActivityPremium> c = open(false, "yearly", "$19.99");
        ActivityPremium p = c.get();
        // Allowing the next purchase makes the subscribe click start the billing library's
        // ProxyBillingActivity. Building that activity runs the purchase flow.
        g1.a_2.allowNextPurchase();
        p.binding.button.performClick();
        Intent buy = shadowOf(p).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, buy).setup();
        settle();
        // The purchase is both made pro and acknowledged, as the Billing log line shows.
        assertTrue(MyConfig.isPro);
        assertTrue(logged("Billing", "Purchase acknowledged"));
        // The thank-you dialog is checked only after a pause and resume cycle that follows the
        // purchase.
        c.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        // Its exit button restarts the app at ActivityStart instead of returning to home.
        assertEquals(ActivityStart.class.getName(), next(p));
        assertTrue(p.isFinishing());
    }

    @Test
    public void withoutProductsSubscribeToastsAndCloseGoesBack() throws Exception {
        ActivityPremium p = open(false).get();
        // With no offers the card still shows. Subscribing only shows a toast from a fixed string
        // resource id, and closing without from_splash starts nothing.
        assertEquals(View.VISIBLE, p.binding.cardView.getVisibility());
        p.binding.button.performClick();
        assertEquals(p.getString(2131624055), ShadowToast.getTextOfLatestToast());
        p.binding.imageView.performClick();
        assertNull(next(p));
        assertTrue(p.isFinishing());
    }
}
