/*
 * Covers the overlay-permission screen and the privacy-policy screen. ActivityAskPerm shows a
 * switch that reflects whether the app can draw overlays, and tapping the switch opens the system
 * overlay settings for this package. When the user returns, the switch follows the actual
 * permission state, not the result code. Continue is refused with a toast until the permission is
 * granted; after that it goes to ActivityPremium when the screen was opened from the splash, and
 * otherwise it just finishes.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Switch;

import com.telretec.charginganimations.activities.ActivityAskPerm;
import com.telretec.charginganimations.activities.ActivityPolicy;
import com.telretec.charginganimations.activities.ActivityPremium;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AskPermTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    @Before
    public void reset() {
        // Each test starts with the overlay permission denied; laterWithPermissionOnlyReturns
        // grants it itself.
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * The "from_splash" extra decides where Continue leads once the permission is granted.
     */
    private static ActivityAskPerm open(boolean fromSplash) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityAskPerm.class).putExtra("from_splash", fromSplash);
        return Robolectric.buildActivity(ActivityAskPerm.class, in).setup().get();
    }

    @Test
    public void firstRunGrantsThroughSettingsThenPremium() {
        ActivityAskPerm a = open(true);
        Switch toggle = a.findViewById(R.id.toggle);
        assertTrue(toggle.isEnabled());
        assertFalse(toggle.isChecked());
        // Without the permission Continue only shows a toast: the screen stays open and starts
        // nothing.
        a.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        toggle.performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, r.intent.getAction());
        assertEquals("package:" + a.getPackageName(), r.intent.getDataString());
        // A cancelled result with the permission still denied leaves the switch off and enabled,
        // so the user can try again.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertFalse(toggle.isChecked());
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        r = shadowOf(a).getNextStartedActivityForResult();
        // The permission is granted before the result arrives and the code is still
        // RESULT_CANCELED, so a switch that turns on and locks shows the screen rechecks the
        // setting on return.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertTrue(toggle.isChecked());
        assertFalse(toggle.isEnabled());
        a.findViewById(R.id.btnContinue).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityPremium.class.getName(), it.getComponent().getClassName());
        // The "from_splash" flag is handed on to the premium screen, and this screen finishes.
        assertTrue(it.getBooleanExtra("from_splash", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void laterWithPermissionOnlyReturns() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityAskPerm a = open(false);
        Switch toggle = a.findViewById(R.id.toggle);
        assertTrue(toggle.isChecked());
        assertFalse(toggle.isEnabled());
        a.findViewById(R.id.btnContinue).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void policyShowsPageAndBackReturns() throws Exception {
        ActivityPolicy a = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // The policy page loads from the bundled asset, and reading a positive first byte shows
        // that the asset exists and is not empty.
        assertEquals("file:///android_asset/pp.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(a.getAssets().open("pp.html").read() > 0);
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }
}
