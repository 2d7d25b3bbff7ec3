/*
 * Wraps a Context so that a high-importance notification channel can be registered on Android 8.0
 * and later. The NotificationManager is fetched lazily and then reused for later channel
 * registrations.
 */
package welrevio.umengcenter.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * <p>
 *     该类用于支持Android 8.0 以上版本的通知
 */

public class ChannelContextWrapper extends ContextWrapper {
    /**
     * Null until the first getNotificationManager call, then cached for this wrapper's lifetime.
     */
    private NotificationManager notificationManager;

    public ChannelContextWrapper(Context base) {
        super(base);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel2(String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        // Registers the channel with IMPORTANCE_HIGH under the caller's id and name.
        getNotificationManager().createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
