/*
 * Sends named API calls as form-encoded POST requests to the base URL plus "/api/" and the call
 * name, and hands the parsed answer back on the main thread. Each public method only packs its
 * arguments into alternating key and value strings and passes them, with its callback, to post.
 * post builds the body, does the request on a pool thread and wraps the reply text in ApiResult.
 * It then posts the outcome to the main looper: onError(-1) when anything threw, otherwise
 * onSuccess or onFail according to isSuccess. Requests run concurrently, so callbacks for separate
 * calls can come back in any order.
 */
package app.zalletix.api;

import android.os.Handler;
import android.os.Looper;

import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;
import com.u1city.module.common.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.zalletix.R;
import app.zalletix.core.App;

public class ApiClient {
    /**
     * Built eagerly when the class loads, so every caller of getInstance shares this one executor.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    /**
     * A cached pool starts threads as needed and reuses idle ones, so many calls can be in flight
     * at once and no order between them is kept.
     */
    private final Executor executor = Executors.newCachedThreadPool();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void getMultHomeChildModularData(String customerId, String templateId, String lng, String lat, String storeId, int pageIndex, int pageSize, ApiCallback cb) {
        // Ints are sent as decimal text; for example pageIndex 2 becomes pageIndex=2 in the body.
        post("getMultHomeChildModularData", cb, "customerId", customerId, "templateId", templateId, "lng", lng, "lat", lat, "storeId", storeId, "pageIndex", String.valueOf(pageIndex), "pageSize", String.valueOf(pageSize));
    }

    public void getNoReadCouponList(String customerId, ApiCallback cb) {
        post("getNoReadCouponList", cb, "customerId", customerId);
    }

    public void getRegisterConfig(String channelId, String deviceId, ApiCallback cb) {
        post("getRegisterConfig", cb, "channelId", channelId, "deviceId", deviceId);
    }

    public void sendVerifyCode(String mobile, int type, String deviceId, String areaCode, String authorizeCode, String authorizeType, ApiCallback cb) {
        post("sendVerifyCode", cb, "mobile", mobile, "type", String.valueOf(type), "deviceId", deviceId, "areaCode", areaCode, "authorizeCode", authorizeCode, "authorizeType", authorizeType);
    }

    public void getVerifyCode(String mobile, int type, String businessId, String areaCode, ApiCallback cb) {
        post("getVerifyCode", cb, "mobile", mobile, "type", String.valueOf(type), "businessId", businessId, "areaCode", areaCode);
    }

    public void register(String guiderCode, String mobile, int type, String password, String deviceId, String code, String areaCode, String authorizeType, String authorizeCode, String nickName, String avatarUrl, ApiCallback cb) {
        post("register", cb, "guiderCode", guiderCode, "mobile", mobile, "type", String.valueOf(type), "password", password, "deviceId", deviceId, "code", code, "areaCode", areaCode, "authorizeType", authorizeType, "authorizeCode", authorizeCode, "nickName", nickName, "avatarUrl", avatarUrl);
    }

    public void mobileLogin(String mobile, int type, String password, String businessId, String code, String areaCode, ApiCallback cb) {
        post("mobileLogin", cb, "mobile", mobile, "type", String.valueOf(type), "password", password, "businessId", businessId, "code", code, "areaCode", areaCode);
    }

    public void updatePassword(String mobile, String code, String password, String areaCode, ApiCallback cb) {
        post("updatePassword", cb, "mobile", mobile, "code", code, "password", password, "areaCode", areaCode);
    }

    public void getGuiderInfoByCode(String guiderCode, ApiCallback cb) {
        post("getGuiderInfoByCode", cb, "guiderCode", guiderCode);
    }

    public void getGuiderInfoBySearch(String guiderId, String searchCode, String mobile, String storeId, ApiCallback cb) {
        post("getGuiderInfoBySearch", cb, "guiderId", guiderId, "searchCode", searchCode, "mobile", mobile, "storeId", storeId);
    }

    public void getTemplateTabList(String homePageId, int pageType, String storeId, ApiCallback cb) {
        post("getTemplateTabList", cb, "homePageId", homePageId, "pageType", String.valueOf(pageType), "storeId", storeId);
    }

    public void getSwitchStoreList(String customerId, String storeId, String cityPhoneCode, String lng, String lat, ApiCallback cb) {
        post("getSwitchStoreList", cb, "customerId", customerId, "storeId", storeId, "cityPhoneCode", cityPhoneCode, "lng", lng, "lat", lat);
    }

    public void switchStore(String customerId, String storeId, ApiCallback cb) {
        post("switchStore", cb, "customerId", customerId, "storeId", storeId);
    }

    public void getConstantsInfo(String businessId, ApiCallback cb) {
        post("getConstantsInfo", cb, "businessId", businessId);
    }

    public void getCustomerInfo(String customerId, ApiCallback cb) {
        post("getCustomerInfo", cb, "customerId", customerId);
    }

    public void getCustomerCode(String customerId, ApiCallback cb) {
        post("getCustomerCode", cb, "customerId", customerId);
    }

    public void updateCustomerLatestInfo(String customerId, String deviceId, ApiCallback cb) {
        post("updateCustomerLatestInfo", cb, "customerId", customerId, "deviceId", deviceId);
    }

    public void getCartNum(String customerId, String storeId, ApiCallback cb) {
        post("getCartNum", cb, "customerId", customerId, "storeId", storeId);
    }

    public void getDeliveryAddressList(String customerId, ApiCallback cb) {
        post("getDeliveryAddressList", cb, "customerId", customerId);
    }

    /** The base URL setting, which the system property zalletix.api.url overrides. */
    public static String getBaseUrl() {
        // Read on every call, so setting the property takes effect for the next request.
        String base = System.getProperty("zalletix.api.url");
        // The resource fallback needs App.onCreate to have run, since App.getContext() returns
        // null before it.
        return base != null ? base : App.getContext().getString(R.string.api_base_url);
    }

    /**
     * keyValues must hold an even count of strings in key, value order; an odd count makes
     * keyValues[i + 1] throw inside the try, which ends as onError(-1). cb must be non-null,
     * because it is called on the main thread without a check.
     */
    private void post(final String name, final ApiCallback cb, final String... keyValues) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ApiResult result = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // Steps by two: i is a key and i + 1 its value. Example: {"customerId", "42",
                    // "storeId", null} gives customerId=42&storeId= as the body.
                    for (int i = 0; i < keyValues.length; i += 2) {
                        // A null value is sent as an empty string, since URLEncoder.encode cannot
                        // take null.
                        String value = keyValues[i + 1] == null ? "" : keyValues[i + 1];
                        // Only values are URL-encoded and keys are appended as they are;
                        // URLEncoder turns a space into + and non-ASCII characters into UTF-8
                        // percent escapes.
                        body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    URL url = new URL(getBaseUrl() + "/api/" + name);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Enabling output makes HttpURLConnection switch from GET to POST for the body
                    // written below.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // The \A delimiter makes next() return the whole stream as one token. An empty
                    // reply makes next() throw, and an HTTP error status makes getInputStream
                    // throw; both are caught below and reported as onError(-1).
                    result = new ApiResult(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    // Failures are only logged; result stays null, which the main-thread step
                    // turns into onError(-1).
                    LogUtil.log("ApiClient", name + ": " + e);
                }
                // Copied into a final local so the inner Runnable can read it.
                final ApiResult answer = result;
                // All callbacks are delivered on the main thread, so they may touch views
                // directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            cb.onError(-1);
                        } else if (answer.isSuccess()) {
                            // An exception thrown from onSuccess is logged and not rethrown, so it
                            // does not escape onto the main thread.
                            try {
                                cb.onSuccess(answer);
                            } catch (Exception e) {
                                LogUtil.log("ApiClient", name + " onSuccess: " + e);
                            }
                        } else {
                            cb.onFail(answer);
                        }
                    }
                });
            }
        });
    }
}
