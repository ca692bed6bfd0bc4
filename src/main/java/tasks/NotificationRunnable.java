package tasks;

import android.app.NotificationManager;

/**
 * Posted by MyService once it is in the foreground: TempService and MyService both post their
 * keep-alive notification under id 1, and this clears it so it does not stay in the shade. Android
 * keeps a notification while a foreground service still owns it.
 */
public final class NotificationRunnable implements Runnable {
    public final int action;
    public final NotificationManager notificationManager;

    public NotificationRunnable(NotificationManager notificationManager, int action) {
        this.action = action;
        this.notificationManager = notificationManager;
    }

    @Override
    public final void run() {
        notificationManager.cancel(1);
    }
}
