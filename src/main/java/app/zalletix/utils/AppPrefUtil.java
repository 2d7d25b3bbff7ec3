/*
 * Wraps SpUtil string reads and writes on the app context under fixed keys; a flag counts as on
 * only when its stored text is exactly "1".
 */
package app.zalletix.utils;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.core.App;

import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.androidframe.common.util.NumberUtil;

/**
 * App settings in the preferences. The server's constants are saved under their own names by
 * ConstantsInfoModelWork and read here.
 */
public class AppPrefUtil {
    /**
     * Every read goes through the application context from App.
     */
    private static String get(String key) {
        return SpUtil.getString(App.getContext(), key);
    }

    private static void put(String key, String value) {
        SpUtil.putString(App.getContext(), key, value);
    }

    public static int getShoppingMode() {
        return NumberUtil.toInt(get("shoppingMode"));
    }

    public static boolean shouldForceRefresh() {
        // "1".equals is null-safe, so a missing key or any other value, such as "true", reads as
        // false.
        return "1".equals(get("isForceRefresh"));
    }

    public static int getHomeRefreshMin(Context context) {
        return NumberUtil.toInt(get("homeRefreshMin"));
    }

    /**
     * Each template has its own cache key: templateId "12" reads and writes "homeCache_12".
     */
    public static String getHomeCache(String templateId) {
        return get("homeCache_" + templateId);
    }

    public static void saveHomeCache(String json, String templateId) {
        put("homeCache_" + templateId, json);
    }

    public static String getTemplateTabJson(Context context) {
        return get("templateTabJson");
    }

    public static void setPageVisible(boolean visible) {
        // Stored as a boolean, unlike the other settings, which are text.
        SpUtil.putBoolean(App.getContext(), "pageVisible", visible);
    }

    public static boolean isCityLocated(Context context) {
        return "1".equals(get("isCityLocated"));
    }

    /** "code,address,lng,lat" of the default delivery address, or "". */
    public static String getDefaultDeliveryAddress(Context context) {
        return get("defaultDeliveryAddress");
    }

    public static void saveDefaultDeliveryAddress(String address) {
        // HomeAddressSwitchActivity writes this value as code,address,lng,lat joined by commas.
        put("defaultDeliveryAddress", address);
    }

    public static boolean isScanBuyMode(Context context) {
        return "1".equals(get("scanBuyMode"));
    }

    public static String getPhoneAreaSwitch(Context context) {
        return get("phoneAreaSwitch");
    }

    public static String getAppName(Context context) {
        // Comes from the string resources, not the preferences.
        return context.getString(R.string.app_name);
    }

    public static void setCountryName(String name) {
        put("countryName", name);
    }

    public static void setCountryAreaCode(String code) {
        // The saved area code and name are what PhoneAreaUtils returns when asked for the saved
        // country.
        put("countryAreaCode", code);
    }

    public static void setPhoneAreaCode(String code) {
        // Uses a different key from countryAreaCode; getSavedAreaCode reads this one.
        put("phoneAreaCode", code);
    }

    public static String getSavedAreaCode(Context context) {
        return get("phoneAreaCode");
    }

    public static String getCountryName() {
        return get("countryName");
    }

    public static String getCountryAreaCode() {
        return get("countryAreaCode");
    }

    public static void saveLastPhone(String phone) {
        put("lastPhone", phone);
    }
}
