/*
 * Tests push message handling and the share platform lists. deliver() builds a message and hands
 * it to PushAgent, after which the tests inspect posted notifications through the
 * NotificationManager shadow, badge counts through the broadcasts sent by the application, and
 * toasts and click tracking for custom messages. The share test compares SharePlatforms arrays for
 * configurations with and without WeChat, including their order.
 */
package welrevio.umengcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import welrevio.umengcenter.push.ChannelContextWrapper;
import welrevio.umengcenter.push.PushMessageHandler;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareConfig;
import welrevio.umengcenter.share.SharePlatforms;

@RunWith(RobolectricTestRunner.class)
public class PushAndShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * builderId selects the notification layout; displayType separates notification messages from
     * custom ones.
     */
    private void deliver(int builderId, String displayType) {
        UMessage msg = new UMessage();
        msg.title = "Title";
        msg.text = "Text";
        msg.custom = "Custom";
        msg.builder_id = builderId;
        msg.display_type = displayType;
        PushAgent.getInstance(app).deliver(msg);
    }

    /**
     * Scans every broadcast sent so far, in send order, and records its badge_count, or -1 if the
     * extra is absent.
     */
    private List<Integer> badgeCounts() {
        List<Integer> counts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                counts.add(intent.getIntExtra("badge_count", -1));
            }
        }
        return counts;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void builderOneGivesCustomViewAndBadgeRises() {
        deliver(1, "notification");
        // Each notification broadcasts the running count, so two deliveries give the list 1 then
        // 1, 2.
        assertEquals(Arrays.asList(1), badgeCounts());
        deliver(1, "notification");
        assertEquals(Arrays.asList(1, 2), badgeCounts());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(2, all.size());
        for (Notification notification : all) {
            assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());
            // Inflating the RemoteViews into real views is what makes the title and text readable.
            View view = notification.contentView.apply(app, new FrameLayout(app));
            assertEquals("Title", text(view, R.id.notification_title));
            assertEquals("Text", text(view, R.id.notification_text));
        }
    }

    @Test
    public void otherBuilderGivesDefaultNotification() {
        // Builder 0 gives a standard notification on the "upush_default" channel, yet it still
        // sends a badge broadcast.
        deliver(0, "notification");
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("upush_default", notification.getChannelId());
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Arrays.asList(1), badgeCounts());
    }

    @Test
    public void customMessageShowsToastAndIsTracked() {
        // Compared with the count before delivery rather than with a fixed number.
        int clicks = UTrack.getInstance(app).clicks.size();
        deliver(0, "custom");
        // The toast is shown from the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Custom", ShadowToast.getTextOfLatestToast());
        assertEquals(clicks + 1, UTrack.getInstance(app).clicks.size());
        // A custom message posts no notification.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void resetRestartsBadgeCount() {
        deliver(1, "notification");
        deliver(1, "notification");
        ((PushMessageHandler) PushAgent.getInstance(app).getMessageHandler()).resetNotificationCount();
        deliver(1, "notification");
        assertEquals(Arrays.asList(1, 2, 1), badgeCounts());
    }

    @Test
    public void channelWrapperCreatesChannel() {
        // The channel created through the wrapper is read back by its id from the system manager.
        new ChannelContextWrapper(app).createNotificationChannel2("orders", "Orders");
        assertEquals("Orders", manager.getNotificationChannel("orders").getName().toString());
    }

    @Test
    public void sharePlatformsDropWeChatOnlyWhenUnavailable() {
        // The boolean marks whether WeChat is available; without it only the WeChat entries drop
        // out and the order of the rest is unchanged.
        ShareConfig without = new ShareConfig(false);
        ShareConfig with = new ShareConfig(true);
        assertArrayEquals(new Platform[]{Platform.QR_POSTER, Platform.SMS, Platform.COPY_URL},
                SharePlatforms.getPosterPlatforms(without));
        assertArrayEquals(new Platform[]{Platform.QRCODE, Platform.SMS, Platform.COPY_URL},
                SharePlatforms.getMiniProgramPlatforms("gh_mini", without));
        assertArrayEquals(new Platform[]{Platform.COPY_URL}, SharePlatforms.getDefaultPlatforms(without));
        // An empty array is returned, not null.
        assertEquals(0, SharePlatforms.getWeixinPlatforms(without).length);
        assertArrayEquals(new Platform[]{Platform.QR_POSTER, Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.WECHAT_MULTI, Platform.SMS, Platform.COPY_URL}, SharePlatforms.getPosterPlatforms(with));
        assertArrayEquals(new Platform[]{Platform.WECHAT_MINIPROGRAM, Platform.WEIXIN_CIRCLE, Platform.QRCODE,
                Platform.SMS, Platform.COPY_URL}, SharePlatforms.getMiniProgramPlatforms("gh_mini", with));
    }
}
