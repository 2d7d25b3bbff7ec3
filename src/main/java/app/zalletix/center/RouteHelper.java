/*
 * Static helpers that open the search, main and complete-info screens, passing their inputs along
 * as intent extras.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.view.MainActivity;
import app.zalletix.view.login.CompleteInfoActivity;
import app.zalletix.view.productList.SearchActivity;

public class RouteHelper {
    public static void openSearch(Context context, String keyword) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("keyword", keyword));
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task is brought forward, every
     * screen above it is closed, and it receives the intent in onNewIntent instead of being
     * recreated.
     */
    public static void toMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void toCompleteInfo(Activity activity, String verifyCode) {
        activity.startActivity(new Intent(activity, CompleteInfoActivity.class).putExtra("verifyCode", verifyCode));
    }
}
