package app.zalletix.core;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.center.RouteHelper;
import app.zalletix.model.javabean.UserBean;

import com.u1city.androidframe.utils.json.JsonUtil;

import org.json.JSONObject;

/**
 * Finishes a login: saves the customer, then asks the Taobao authorization. That service is not
 * rebuilt here: its stand-in reports AUTH_SKIPPED, as it does for a user without a Taobao account.
 */
public class TBaoAuthUtil {
    public static final int AUTH_SKIPPED = 0;

    public interface TAuthCallBack {
        void onSucess(int result);

        void onFailure();
    }

    public static void startAuth(Activity activity, TAuthCallBack callBack, String nick, JSONObject json, String phone, String password) {
        if (json == null) {
            callBack.onFailure();
            return;
        }
        UserBean user = JsonUtil.getGson().fromJson(json.toString(), UserBean.class);
        user.setMobile(phone);
        user.setPassword(password);
        AppConfig.saveUser(user);
        callBack.onSucess(AUTH_SKIPPED);
    }

    /** Opens the main screen and closes every login screen. */
    public static void handleAuthResult(int result, Activity activity, int from, String extra) {
        RouteHelper.toMain(activity);
        activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        activity.finish();
    }
}
