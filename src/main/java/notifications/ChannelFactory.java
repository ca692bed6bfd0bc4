package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** API 26+: the channel of the services' keep-alive notification. */
public final class ChannelFactory {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("TELRETEC", "Charging Animation", NotificationManager.IMPORTANCE_LOW);
    }
}
