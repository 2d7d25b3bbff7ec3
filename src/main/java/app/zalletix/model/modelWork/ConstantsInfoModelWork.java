/*
 * Passes the constants response on to an optional caller callback after storing its entries, so
 * AppPrefUtil can read them by key later.
 */
package app.zalletix.model.modelWork;

import android.content.Context;

import app.zalletix.api.ApiClient;
import app.zalletix.core.AppConfig;

import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

import org.json.JSONObject;

import java.util.Iterator;

/** Fetches the server's constants (tab settings, switches) and saves each under its own name. */
public class ConstantsInfoModelWork {
    public void getConstantsInfo(final Context context, final ApiCallback callback) {
        ApiClient.getInstance().getConstantsInfo(AppConfig.getBusinessId(), new ApiCallback(context) {
            @Override
            public void onSuccess(ApiResult result) throws Exception {
                // Every top-level key is stored with getString, which turns a number into text, so
                // a switch of 1 is saved as "1", as AppPrefUtil's checks expect.
                JSONObject constants = result.getJsonData();
                Iterator<String> keys = constants.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    SpUtil.putString(context, key, constants.getString(key));
                }
                // Saving runs first, so the caller's onSuccess can read the new values; if a
                // getString throws partway, the earlier keys stay saved and the caller's onSuccess
                // is not reached.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(ApiResult result) {
                if (callback != null) {
                    callback.onFail(result);
                }
            }
        });
    }
}
