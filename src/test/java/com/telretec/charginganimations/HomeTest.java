/*
 * Tests ActivityHome: the four bottom tabs and their pager pages, the drawer's menu entries,
 * premium and exit handling, the pro sign, the update dialog and the Xiaomi permission prompt. It
 * also covers the device-info, battery and settings pages, reached through the HomePagerAdapter's
 * helper objects. Static state the tests change (MyConfig, AppData.deviceInfo, Build.MANUFACTURER
 * and the default locale) is reset before each test and restored after it. Screens that
 * ActivityHome opens are checked only through the intents it starts.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretec.charginganimations.activities.*;
import com.telretec.charginganimations.ads.AD_CONFIG;
import com.telretec.charginganimations.ads.MyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

import app.ui.HomePagerAdapter;
import data.AppData;
import databinding.ActivityHomeBinding;
import items.DeviceInfoItem;
import prefs.Prefs;

/**
 * The tall qualifier gives each RecyclerView room to lay out every row, because
 * findViewHolderForAdapterPosition returns null for rows that are not laid out and the tests click
 * rows by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Saved so restore can put back the manufacturer that the Xiaomi test overwrites through
     * reflection.
     */
    private final String maker = Build.MANUFACTURER;
    private final Locale locale = Locale.getDefault();

    @Before
    public void reset() {
        MyConfig.isPro = false;
        MyConfig.config = new AD_CONFIG();
        // deviceInfo is a static cache; emptying it makes the device-info page build its own list.
        AppData.deviceInfo.clear();
    }

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        Locale.setDefault(locale);
        MyConfig.isPro = false;
        MyConfig.config = new AD_CONFIG();
        AppData.deviceInfo.clear();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The drawer slides only in computeScroll(), which Robolectric never draws to call. */
    private static void settleDrawer(ActivityHomeBinding b) {
        // Twenty rounds of 20 ms give the drawer 400 ms of simulated time, with a scroll step
        // after each round.
        for (int i = 0; i < 20; i++) { idle(20); b.root.computeScroll(); }
    }

    /**
     * Builds the home screen and idles 100 ms so work posted at start-up, such as dialogs, has
     * run.
     */
    private ActivityHome home() {
        ActivityHome a = Robolectric.buildActivity(ActivityHome.class).setup().get();
        idle(100);
        return a;
    }

    private static Intent next(ActivityHome a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tabsSelectTheirPages() {
        ActivityHome a = home();
        ActivityHomeBinding b = a.getBinding();
        assertTrue(b.ivMenu.isActivated());
        assertEquals("Animations", b.ivMenu.getText().toString());
        // The tabs pair with pages 1, 2, 3 and 0, and the first click moves away from the
        // Animations tab, which starts out active. For i = 0, ivSetting becomes active with its
        // tag as its text, and tabs[3], ivMenu, loses both.
        TextView[] tabs = {b.ivSetting, b.rate, b.btnDone, b.ivMenu};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < 4; i++) {
            tabs[i].performClick();
            idle(500);
            assertEquals(pages[i], b.viewPager.getCurrentItem());
            assertTrue(tabs[i].isActivated());
            assertEquals(tabs[i].getTag(), tabs[i].getText().toString());
            assertFalse(tabs[(i + 3) % 4].isActivated());
            assertEquals("", tabs[(i + 3) % 4].getText().toString());
        }
        // Switching tabs starts no other activity.
        assertNull(next(a));
    }

    @Test
    public void drawerEntriesFireTheirIntents() {
        ActivityHome a = home();
        ActivityHomeBinding b = a.getBinding();
        // Here btnCloseMenu is what opens the drawer, and settleDrawer must run before
        // isDrawerOpen reports it open.
        b.btnCloseMenu.performClick();
        settleDrawer(b);
        assertTrue(b.root.isDrawerOpen(Gravity.START));
        RecyclerView menu = b.rvRightMenu;
        assertEquals(8, menu.getAdapter().getItemCount());
        String store = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        // A null entry means nothing starts; otherwise got is the component class, else the data
        // URI, else the action. Store links must target the com.android.vending package, entry 3
        // shares text containing the store link, and entry 7 wraps a mailto address.
        String[] expect = {null, ActivityLanguage.class.getName(), store, Intent.ACTION_CHOOSER,
                "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", store, ActivityPolicy.class.getName(), Intent.ACTION_CHOOSER};
        for (int i = 0; i < 8; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent it = next(a);
            if (expect[i] == null) { assertNull(it); continue; }
            String got = it.getComponent() != null ? it.getComponent().getClassName()
                    : it.getData() != null ? it.getData().toString() : it.getAction();
            assertEquals(expect[i], got);
            if (it.getData() != null) assertEquals("com.android.vending", it.getPackage());
            if (i == 3) assertTrue(it.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(store));
            if (i == 7) assertEquals("mailto:feedback@mail.example", it.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        }
        // The drawer ends up closed after the entries; it is then reopened without animation to
        // check that btnStart also closes it.
        settleDrawer(b);
        assertFalse(b.root.isDrawerOpen(Gravity.START));
        b.root.openDrawer(Gravity.START, false);
        b.btnStart.performClick();
        settleDrawer(b);
        assertFalse(b.root.isDrawerOpen(Gravity.START));
    }

    @Test
    public void premiumButtonAndBackAsksBeforeExit() {
        ActivityHome a = home();
        a.getBinding().adBtn.performClick();
        Intent it = next(a);
        assertEquals(ActivityPremium.class.getName(), it.getComponent().getClassName());
        // From home the premium screen gets from_splash false; using true as the lookup default
        // makes a missing extra fail the check.
        assertFalse(it.getBooleanExtra("from_splash", true));
        a.onBackPressed();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Exit", d.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        // The negative button closes the exit dialog and leaves the activity running.
        d.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void proUserGetsSignAndNoPremiumButton() {
        MyConfig.isPro = true;
        // With PRELOAD_ADMOB_INTER on, a pro user still gets an interstitial preload logged within
        // 2100 ms; the premium button is hidden and the pro sign opens a dialog that btnOk closes.
        MyConfig.config.PRELOAD_ADMOB_INTER = "on";
        ActivityHome a = home();
        assertEquals(View.GONE, a.getBinding().adBtn.getVisibility());
        a.getBinding().proSign.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnOk).performClick();
        assertFalse(d.isShowing());
        idle(2100);
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(l -> l.msg.startsWith("interstitial preload")));
    }

    @Test
    public void updateDialogOpensTheStore() {
        // A VERSION_NUM of "4" makes home show the update dialog at start; its OK button opens the
        // store page, and no interstitial preload is logged within 2100 ms.
        MyConfig.config.VERSION_NUM = "4";
        ActivityHome a = home();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.okButton).performClick();
        Intent it = next(a);
        assertEquals("com.android.vending", it.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), it.getDataString());
        idle(2100);
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().noneMatch(l -> l.msg.startsWith("interstitial preload")));
    }

    @Test
    public void xiaomiDialogOnceLeadsToMiuiPermissions() {
        // A Xiaomi maker makes home show its dialog and save "xio" as true.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        ActivityHome a = home();
        assertTrue(Prefs.preferences.getBoolean("xio", false));
        Dialog d = ShadowDialog.getLatestDialog();
        // While activity checks are on, starting an intent that no activity handles fails. This
        // cancel click runs under that condition and must still close the dialog; on the later
        // dialog the same button starts the MIUI permission editor.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        HomePagerAdapter pages = (HomePagerAdapter) a.getBinding().viewPager.getAdapter();
        // The settings page shows a Xiaomi row whose button opens a new dialog each time: btnAllow
        // only closes it, and btnCancel starts the MIUI editor for this package.
        assertEquals(View.VISIBLE, pages.listHelper.binding.xiaomiLayout.getVisibility());
        pages.listHelper.binding.xiaomiButton.performClick();
        Dialog s = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.btnAllow).performClick();
        assertFalse(s.isShowing());
        assertNull(next(a));
        pages.listHelper.binding.xiaomiButton.performClick();
        s = ShadowDialog.getLatestDialog();
        assertNotSame(d, s);
        s.findViewById(R.id.btnCancel).performClick();
        assertFalse(s.isShowing());
        Intent it = next(a);
        assertEquals("miui.intent.action.APP_PERM_EDITOR", it.getAction());
        assertEquals(a.getPackageName(), it.getStringExtra("extra_pkgname"));
        // After recorded dialogs are cleared, a second home start shows none, because "xio" is
        // already saved.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deviceInfoListCopiesAndUsesCache() throws Exception {
        ActivityHome a = home();
        a.getBinding().ivSetting.performClick();
        idle(500);
        HomePagerAdapter pages = (HomePagerAdapter) a.getBinding().viewPager.getAdapter();
        // The device-info page lists nine rows with the manufacturer at position 1; its copy
        // button puts "title value" on the clipboard.
        assertEquals(9, pages.gridHelper.items.size());
        assertEquals(Build.MANUFACTURER, pages.gridHelper.items.get(1).value);
        RecyclerView list = pages.gridHelper.getView().findViewById(R.id.recycler);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pages.gridHelper.items.get(1).title + " " + Build.MANUFACTURER, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // A real sleep lets work on other threads finish before the looper idles; afterwards the
        // list must still hold nine rows, and nothing is written into AppData.deviceInfo.
        Thread.sleep(500);
        idle(100);
        assertEquals(9, pages.gridHelper.items.size());
        assertTrue(AppData.deviceInfo.isEmpty());
        // A non-empty cache is used as it is: a new home screen shows only the single cached row.
        AppData.deviceInfo.add(new DeviceInfoItem("Cached", "1"));
        HomePagerAdapter p2 = (HomePagerAdapter) home().getBinding().viewPager.getAdapter();
        assertEquals(1, p2.gridHelper.items.size());
    }

    @Test
    public void batteryTabShowsLevelAndRows() {
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 72);
        // Temperature 305 is in tenths of a degree and shows as "30.5°C " with a trailing space;
        // voltage 4100 shows as "4100mV".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        ActivityHome a = home();
        a.getBinding().btnDone.performClick();
        idle(500);
        HomePagerAdapter pages = (HomePagerAdapter) a.getBinding().viewPager.getAdapter();
        layouts.BatteryInfoBinding b = pages.tabHelper.binding;
        assertEquals(72, ((ProgressBar) b.progressView).getProgress());
        assertEquals("72%", ((TextView) b.labelView).getText().toString());
        RecyclerView list = (RecyclerView) b.listView;
        assertEquals(6, list.getAdapter().getItemCount());
        String[] values = {"30.5°C ", "4100mV", a.getString(2131624082), "Li-ion", null, a.getString(2131623993)};
        for (int i = 0; i < 6; i++) {
            if (values[i] == null) continue;
            TextView sub = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvValue);
            assertEquals(values[i], sub.getText().toString());
        }
    }

    @Test
    public void settingsSwitchesKeepDbAndOptionOpensPermission() {
        // Sound is saved as off before start, so the switches begin as animation on, sound off,
        // picture on; each click flips its switch and writes the opposite value to the matching
        // "db" key.
        app.getSharedPreferences("db", 4).edit().putBoolean("sound", false).commit();
        ActivityHome a = home();
        a.getBinding().rate.performClick();
        idle(500);
        HomePagerAdapter pages = (HomePagerAdapter) a.getBinding().viewPager.getAdapter();
        bindings.SettingsBinding b = pages.listHelper.binding;
        // With no Xiaomi maker set, the Xiaomi row stays hidden.
        assertEquals(View.GONE, b.xiaomiLayout.getVisibility());
        Switch[] sw = {b.animationSwitch, b.soundSwitch, b.pictureSwitch};
        String[] keys = {"animation", "sound", "picture"};
        boolean[] was = {true, false, true};
        for (int i = 0; i < 3; i++) {
            assertEquals(was[i], sw[i].isChecked());
            sw[i].performClick();
            assertEquals(!was[i], app.getSharedPreferences("db", 4).getBoolean(keys[i], was[i]));
        }
        b.optionButton.performClick();
        assertEquals(ActivityAskPerm.class.getName(), next(a).getComponent().getClassName());
    }
}
