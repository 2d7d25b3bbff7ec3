/*
 * Puts count on the app's launcher icon by the route the device maker expects, picked by an exact
 * match of Build.MANUFACTURER against MobileBrand constants. The first two makers are set directly
 * and return without a broadcast: one through a content provider call, the other through
 * reflection on the notification. Three more makers, and every unmatched one, get a broadcast
 * whose extras carry the package, the count and, for most of them, the launch class.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class BadgeUtil {

    public static void setBadgeCount(Context context, Notification notification, int count) {
        String brand = Build.MANUFACTURER;
        String pkg = context.getPackageName();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // cls holds the launch activity's class name, or "" when the package has no launch intent.
        // It is used in the extras that ask for a class.
        String cls = launch == null ? "" : launch.getComponent().getClassName();
        Intent intent;
        if (MobileBrand.HUAWEI.equals(brand)) {
            Bundle extras = new Bundle();
            extras.putString("package", pkg);
            extras.putString("class", cls);
            extras.putInt("badgenumber", count);
            // Only IllegalArgumentException from the provider call is swallowed; in that case the
            // badge is simply left unchanged.
            try {
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extras);
            } catch (IllegalArgumentException ignored) {
            }
            return;
        } else if (MobileBrand.XIAOMI.equals(brand)) {
            // This route needs the notification: with null it does nothing. A missing field or
            // method is ignored as well.
            if (notification != null) {
                try {
                    Object extra = notification.getClass().getField("extraNotification").get(notification);
                    extra.getClass().getMethod("setMessageCount", int.class).invoke(extra, count);
                } catch (ReflectiveOperationException ignored) {
                }
            }
            return;
        } else if (MobileBrand.OPPO.equals(brand)) {
            intent = new Intent("com.oppo.unsettledevent").putExtra("pakeageName", pkg)
                    .putExtra("number", count).putExtra("upgradeNumber", count);
        } else if (MobileBrand.VIVO.equals(brand)) {
            intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM").putExtra("packageName", pkg)
                    .putExtra("className", cls).putExtra("notificationNum", count);
        } else if (MobileBrand.SONY.equals(brand)) {
            String extra = "com.sonyericsson.home.intent.extra.badge.";
            // The count goes out as text here, and SHOW_MESSAGE is count > 0. For count 0 this
            // sends MESSAGE "0" with SHOW_MESSAGE false; for 5 it sends "5" with true.
            intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE").putExtra(extra + "PACKAGE_NAME", pkg)
                    .putExtra(extra + "ACTIVITY_NAME", cls).putExtra(extra + "MESSAGE", String.valueOf(count))
                    .putExtra(extra + "SHOW_MESSAGE", count > 0);
        } else {
            intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE").putExtra("badge_count", count)
                    .putExtra("badge_count_package_name", pkg).putExtra("badge_count_class_name", cls);
        }
        context.sendBroadcast(intent);
    }
}
