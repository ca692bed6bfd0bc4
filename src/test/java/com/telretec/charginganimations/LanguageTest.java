/*
 * Drives the language picker under Robolectric and checks where it leads and what it saves. The
 * choose helper builds the screen with a from_splash flag, taps one of ten rows, presses Next and
 * returns whatever activity was started. Before pressing Next it checks that only the tapped row
 * has the selected background and that Next has become enabled. The tests combine choose with the
 * overlay permission shadow and MyConfig.isPro to cover the first-run route (ask permission,
 * premium or home) and a later change that restarts home. Prefs.preferences, MyConfig.isPro and
 * the default Locale are static, so they are reset around each test.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.activities.*;
import com.telretec.charginganimations.ads.MyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.Locale;

import prefs.Prefs;

/**
 * The tall screen lets the RecyclerView lay out all ten rows; findViewHolderForAdapterPosition
 * returns null for rows that are not laid out, and the loop in choose would then throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LanguageTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        // Nulling the static handle after each test means no test reads or writes through a store
        // opened by an earlier application instance.
        Prefs.preferences = null;
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance per test, so this captures the default Locale before the test
     * runs and restore can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void reset() {
        // Each test starts as non-pro and without overlay permission; only
        // firstRunWithPermissionGoesToPremiumThenHome grants it.
        MyConfig.isPro = false;
        ShadowSettings.setCanDrawOverlays(false);
    }

    @After
    public void restore() {
        MyConfig.isPro = false;
        Locale.setDefault(locale);
    }

    /** Opens the screen, taps language row, then Next; returns the screen it started (or null). */
    private Intent choose(boolean fromSplash, int row, ActivityLanguage[] out) {
        ActivityLanguage a = Robolectric.buildActivity(ActivityLanguage.class,
                new Intent(app, ActivityLanguage.class).putExtra("from_splash", fromSplash)).setup().get();
        // Runs posted main-thread work, such as adapter binding, before the views are queried.
        shadowOf(Looper.getMainLooper()).idle();
        View next = a.findViewById(R.id.btnNext);
        RecyclerView list = a.findViewById(R.id.languagesRecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // Next stays disabled until a row has been tapped.
        assertFalse(next.isEnabled());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For example, with row 2 only position 2 must carry the selected drawable and the other
        // nine the unselected one.
        for (int i = 0; i < 10; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(i == row ? R.drawable.bg_language_selected : R.drawable.bg_language_unselected,
                    shadowOf(v.getBackground()).getCreatedFromResId());
        }
        assertTrue(next.isEnabled());
        next.performClick();
        // The out array hands the activity back to a caller that wants to inspect its views; null
        // skips this.
        if (out != null) out[0] = a;
        assertTrue(a.isFinishing());
        // Returns null when Next started nothing, as laterChangeRestartsHomeInNewLanguage expects
        // for some picks.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String target(Intent it) {
        // Every first-run target must receive from_splash true, so the flag is carried on.
        assertTrue(it.getBooleanExtra("from_splash", false));
        return it.getComponent().getClassName();
    }

    @Test
    public void firstRunSavesCodeAndAsksPermission() {
        ActivityLanguage[] a = new ActivityLanguage[1];
        Intent it = choose(true, 0, a);
        TextView title = ((RecyclerView) a[0].findViewById(R.id.languagesRecyclerView))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("English", title.getText().toString());
        assertEquals(ActivityAskPerm.class.getName(), target(it));
        // Row 0 saves the code "en" and also sets the intro flag.
        assertEquals("en", Prefs.preferences.getString("code", null));
        assertTrue(Prefs.preferences.getBoolean("intro", false));
    }

    @Test
    public void firstRunWithPermissionGoesToPremiumThenHome() {
        ShadowSettings.setCanDrawOverlays(true);
        // Trace: the first run, not pro and intro not yet set, goes to premium and saves "ar" from
        // row 1. The second run goes home because intro is now true. The third run still goes home
        // after intro is cleared, because isPro is true.
        assertEquals(ActivityPremium.class.getName(), target(choose(true, 1, null)));
        assertEquals("ar", Prefs.preferences.getString("code", null));
        assertEquals(ActivityHome.class.getName(), target(choose(true, 3, null)));
        Prefs.editor.putBoolean("intro", false).commit();
        MyConfig.isPro = true;
        assertEquals(ActivityHome.class.getName(), target(choose(true, 3, null)));
    }

    @Test
    public void laterChangeRestartsHomeInNewLanguage() {
        // Outside the first run, picking row 0 starts nothing. Row 2 starts home and saves "es".
        assertNull(choose(false, 0, null));
        Intent it = choose(false, 2, null);
        assertEquals(ActivityHome.class.getName(), it.getComponent().getClassName());
        assertEquals("es", Prefs.preferences.getString("code", null));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, it).setup().get();
        // The home screen built from the returned Intent already uses the saved language in its
        // resource configuration.
        assertEquals("es", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Picking row 2 again, the language just saved, starts nothing.
        assertNull(choose(false, 2, null));
        // Only the saved code is checked here, so the returned Intent is ignored.
        choose(false, 5, null);
        assertEquals("nl", Prefs.preferences.getString("code", null));
    }
}
