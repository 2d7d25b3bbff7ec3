/*
 * Customizes how Umeng push messages are shown. Custom messages are recorded as clicked and then
 * shown as a toast on the main thread. Notification messages bump a per-handler counter, are
 * reported to the optional listener, and are built either from the notification_view layout
 * (builder_id 1) or by the SDK default. Both paths hand the running count to BadgeUtil, so the
 * badge reflects notifications since the last resetNotificationCount call.
 */
package welrevio.umengcenter.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.u1city.module.common.LogUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import welrevio.umengcenter.R;
import welrevio.umengcenter.push.badge.BadgeUtil;

public class PushMessageHandler extends UmengMessageHandler {

    private static final String CHANNEL_ID = "channel_id";
    private static final String CHANNEL_NAME = "channel_jinghe_umeng_channel";
    private Context context;
    private String tag;
    private PushEventListener listener;
    private String group;

    public PushMessageHandler(Context context, PushEventListener listener) {
        // Delegates with empty tag and group strings.
        this(context, "", "", listener);
    }

    public PushMessageHandler(Context context, String tag, String group, PushEventListener listener) {
        this.context = context;
        this.tag = tag;
        this.listener = listener;
        this.group = group;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage message) {

        // Toast needs a Looper thread, so the work is posted to the main looper whatever thread
        // delivers the message.
        new Handler(context.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // Records the click before the custom payload text is toasted.
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(message);
                Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Incremented once per getNotification call whatever the builder_id, and cleared only by
     * resetNotificationCount; three pushes give a count of 3.
     */
    private int notificationCount;

    //定制化Notification
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Incremented before the switch so both branches pass the updated count to BadgeUtil.
        notificationCount++;

        LogUtil.log("", msg.text + " ; builderId == " + msg.builder_id);

        // The listener sees the message before any notification is built; a null listener is
        // skipped.
        if (listener != null) {
            listener.pushEvent(msg);
        }
        Notification notification;
        switch (msg.builder_id) {
            case 1:

                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // Both image slots of the custom layout use the small icon id.
                myNotificationView.setImageViewResource(R.id.notification_large_icon, getSmallIconId(this.context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(this.context, msg));

                // From API 26 a notification must name a channel, so the channel is registered
                // here on every message; re-registering an existing id keeps the user's channel
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//API 26（Android 8.0）及以上
                    final NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    // If the manager is null, no channel is created, but the builder still targets
                    // CHANNEL_ID.
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                    Notification.Builder builder = new Notification.Builder(this.context, CHANNEL_ID);
                    builder.setContent(myNotificationView);
                    builder.setSmallIcon(getSmallIconId(this.context, msg))
                            .setLargeIcon(getLargeIcon(this.context, msg))
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);
                    notification = builder.build();

                } else {//API 版本低于26
                    // Below API 26 the channel-less compat builder is used, with the same content
                    // and icons.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
                    builder.setContent(myNotificationView);
                    builder.setSmallIcon(getSmallIconId(this.context, msg))
                            .setLargeIcon(getLargeIcon(this.context, msg))
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);
                    notification = builder.build();
                }

                // Passes the finished notification together with the current count.
                BadgeUtil.setBadgeCount(this.context, notification, notificationCount);
                break;

            default:
                //builder_id 不为1时使用默认通知
                BadgeUtil.setBadgeCount(this.context, null, notificationCount);
                notification = super.getNotification(this.context,msg);
                break;
        }

        return notification;
    }

    /**
     * 将角标计数清零。
     */
    public void resetNotificationCount() {
        // After this, the next notification reports a count of 1.
        notificationCount = 0;
    }

}
