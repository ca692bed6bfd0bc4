/*
 * Started-only service that keeps a foreground notification up and starts MyService, or on a
 * "STOP" action clears all notifications and stops itself. Binding is refused by returning null.
 */
package com.telretec.charginganimations.services;

import androidx.core.app.NotificationCompat;

import notifications.ChannelFactory;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.telretec.charginganimations.R;

public class TempService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent returns START_NOT_STICKY without calling startForeground.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The action check ignores case, so "stop" also works. The literal 2 equals
        // START_NOT_STICKY, so the system does not restart the stopped service.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("STOP")) {
            // cancelAll removes every notification this app has posted, not only this service's
            // notification.
            notificationManager.cancelAll();
            stopSelf();
            return 2;
        }
        // From API 26 the notification shows only if its "TELRETEC" channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(ChannelFactory.createChannel());
        // Foreground notification that keeps the app alive
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "TELRETEC");
        builder.setContentTitle("Charging Animation");
        builder.setContentText("This notification is running to keep app live");
        builder.setSmallIcon(R.drawable.bell);
        builder.setOngoing(false);
        // Each start reuses id 1, so repeated starts replace the same notification.
        startForeground(1, builder.build());
        startService(new Intent(this, MyService.class));
        // START_STICKY lets the system restart the service after it is killed; a restart with a
        // null intent hits the early return above.
        return START_STICKY;
    }


}
