package com.telretec.charginganimations.services

import prefs.AnimationPrefs
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import tasks.NotificationRunnable
import com.telretec.charginganimations.R
import com.telretec.charginganimations.activities.ActivityCharging
import com.telretec.charginganimations.activities.ActivityCharging2

class MyService : Service() {

    var powerReceiver: PowerConnectedReceiver? = null
     var handler: Handler? = null
    var registered = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Get the NotificationManager from the system
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Here we check if the action is "STOP" and then stop the service
        if (intent?.action != null && intent.action.equals("STOP", true)) {
            stopSelf()  // Stop the service
            stopForeground(true)  // Stop the foreground service and remove the notification
            return START_NOT_STICKY
        }

        // Define flags for PendingIntent based on SDK version
        val flag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.FLAG_IMMUTABLE  // For SDK versions above 30
        } else {
            PendingIntent.FLAG_ONE_SHOT  // For lower versions
        }

        // Create an intent to stop the service when the user taps the "Stop" action
        val stopIntent = Intent(this, MyService::class.java)
        stopIntent.action = "STOP"  // Set action to "STOP" to stop the service
        val stopPendingIntent = PendingIntent.getService(this, 10, stopIntent, flag)

        // Build the notification
        val channelId = "TELRETEC"
        val notification = channelId.let {
            androidx.core.app.NotificationCompat.Builder(this, it)
                .setContentTitle("Charging Animation")  // Notification title
                .setContentText("This notification is running to keep app live")  // Notification body text
                .setSmallIcon(R.drawable.ic_launcher_foreground)  // Small icon for notification
                .setPriority(NotificationCompat.PRIORITY_MIN)  // Set the priority to MIN for less intrusive notifications
                .setOngoing(false)  // Not ongoing, so the notification can be dismissed
                .setAutoCancel(true)
                .addAction(R.drawable.red, "Stop", stopPendingIntent)  // Add action with stop button
                .build()
        }

        // Start the service in the foreground with the notification
        startForeground(1, notification)

        // Post a delayed task that uses the notification manager
        handler!!.postDelayed(
            NotificationRunnable(notificationManager, 16), 1200
        )

        // Register power-connected broadcast receiver
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        if (!registered) registerReceiver(powerReceiver, intentFilter)
        registered = true

        // Return START_STICKY to ensure the service is restarted if it's killed by the system
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        handler = Handler(Looper.getMainLooper())
        powerReceiver = PowerConnectedReceiver()
        super.onCreate()
    }

    override fun onDestroy() {
        // The receiver goes with the service, so a stopped service opens no charging screen.
        if (registered) unregisterReceiver(powerReceiver)
        registered = false
        super.onDestroy()
    }

    // Inner class to handle power-connected events
    inner class PowerConnectedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AnimationPrefs.shouldShowAnimation(context)) {
                // Retrieve saved value from SharedPreferences
                val preferences =
                    context.getSharedPreferences("db", Context.MODE_MULTI_PROCESS)
                val tmpActivity = preferences.getString("path", "") ?: ""


                val intentOverlay: Intent = if (tmpActivity.isBlank()) {
                    return
                } else if (tmpActivity.endsWith(".mp4")) {
                    // Create intent for an activity that handles MP4 videos
                    val videoIntent =
                        Intent(context, ActivityCharging::class.java)
                    videoIntent
                } else {
                    // Create intent for a different activity (for non-MP4 content)
                    val contentIntent =
                        Intent(context, ActivityCharging2::class.java)
                    contentIntent
                }

                // Ensure the new activity starts outside the current app's task
                intentOverlay.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intentOverlay)
            }
        }
    }
}
