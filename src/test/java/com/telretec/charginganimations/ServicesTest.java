/*
 * Tests the two foreground services under Robolectric. start creates a service and delivers one
 * start command. stop sends an Intent with action "STOP", then checks that the service stopped
 * itself and that no notification remains. plugIn saves a path and an animation flag into the "db"
 * store, clears earlier started activities, broadcasts ACTION_POWER_CONNECTED and returns whatever
 * activity was opened. With it the tests check that MyService chooses the charging screen by file
 * extension. They also check that nothing opens after stop, when the flag is off, when the path is
 * blank, or more than once per plug-in.
 */
package com.telretec.charginganimations;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.telretec.charginganimations.activities.ActivityCharging;
import com.telretec.charginganimations.activities.ActivityCharging2;
import com.telretec.charginganimations.services.MyService;
import com.telretec.charginganimations.services.TempService;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /** A new app (MyApp.onCreate) opens its own "prefs" store, as in a new process. */
    @After
    public void closeAppPrefs() {
        Prefs.preferences = null;
    }

    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager nm = app.getSystemService(NotificationManager.class);

    <T extends Service> ServiceController<T> start(Class<T> type) {
        // startId 1; stop and the restart test go on with ids 2 and 3.
        return Robolectric.buildService(type, new Intent()).create().startCommand(0, 1);
    }

    void stop(ServiceController<? extends Service> c) {
        // The STOP Intent is passed to onStartCommand directly, the way the notification's Stop
        // action would deliver it.
        c.get().onStartCommand(new Intent("STOP"), 0, 2);
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        c.destroy();
    }

    Intent plugIn(String path, boolean animation) {
        // commit writes synchronously, so the broadcast receiver sees the new path and flag.
        app.getSharedPreferences("db", 4).edit().putString("path", path).putBoolean("animation", animation).commit();
        // Clearing first means the returned Intent can only come from this broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the broadcast receiver on the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tempServiceShowsItsNotificationStartsMyServiceAndStops() {
        ServiceController<TempService> s = start(TempService.class);
        assertNotNull(nm.getNotificationChannel("TELRETEC"));
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("TELRETEC", n.getChannelId());
        assertEquals("Charging Animation", n.extras.getString(Notification.EXTRA_TITLE));
        // TempService posts notification 1 on its own channel and then starts MyService.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        stop(s);
    }

    @Test
    public void myServiceNotificationAndPowerConnectedOpenTheChargingScreenByFileType() {
        ServiceController<MyService> s = start(MyService.class);
        ShadowService shadow = shadowOf(s.get());
        Notification n = shadowOf(nm).getNotification(1);
        // MyService uses notification 1 as its foreground notification. The notification's first
        // action, "Stop", targets MyService itself.
        assertSame(n, shadow.getLastForegroundNotification());
        assertEquals("Stop", n.actions[0].title);
        Intent stopIntent = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals("STOP", stopIntent.getAction());
        assertEquals(MyService.class.getName(), stopIntent.getComponent().getClassName());
        // About 1.2 seconds later notification 1 has been removed, while the service keeps
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(shadowOf(nm).getNotification(1));

        // An .mp4 path opens ActivityCharging. NEW_TASK is set because the start comes from
        // outside an activity.
        Intent open = plugIn("/sdcard/anim.mp4", true);
        assertEquals(ActivityCharging.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // An .html path opens ActivityCharging2.
        assertEquals(ActivityCharging2.class.getName(), plugIn("/sdcard/anim.html", true).getComponent().getClassName());
        stop(s);
        assertTrue(shadow.isForegroundStopped());
        // After stop, plugging in opens nothing.
        assertNull(plugIn("/sdcard/anim.mp4", true));
    }

    @Test
    public void powerConnectedOpensNothingWhenDisabledOrNoPath() {
        start(MyService.class);
        // The animation flag off, or a path of a single space, opens nothing; the valid case that
        // follows shows the service is still listening.
        assertNull(plugIn("/sdcard/anim.mp4", false));
        assertNull(plugIn(" ", true));
        assertNotNull(plugIn("/sdcard/anim.mp4", true));
    }

    @Test
    public void stickyRestartAndRepeatedStartsOpenOneScreenPerPlugIn() {
        ServiceController<MyService> s = start(MyService.class);
        // A null Intent, as on a sticky restart, and one more start command still give exactly one
        // screen for a single plug-in.
        s.get().onStartCommand(null, 0, 2);
        s.startCommand(0, 3);
        assertNotNull(plugIn("/sdcard/anim.mp4", true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
