/*
 * Holds the logged-in customer and the chosen store as static fields that the rest of the app
 * reads directly. load, called from App.onCreate, fills them from JSON saved in the preferences.
 * saveUser and updateUser change them and write them back, so memory and preferences agree when
 * these methods are used. Getters turn a missing customer or store into 0, an empty string or
 * false, and the business and channel ids are fixed constants.
 */
package app.zalletix.core;

import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.utils.AppPrefUtil;

import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.utils.json.JsonUtil;

import java.util.UUID;

/**
 * The logged-in customer and the chosen store, kept in memory and in the preferences.
 */
public class AppConfig {
    public static final String pushAliasType = "customerId";
    private static final String BUSINESS_ID = "1001";
    private static final String CHANNEL_ID = "official";
    private static final String KEY_CUSTOMER = "customer";
    private static final String KEY_STORE = "store";

    /**
     * Null when no one is logged in; the getters below check for this.
     */
    public static UserBean customer;
    public static SwitchStoreBean store;
    public static boolean cartRefreshEnabled = true;
    public static boolean isAddressShowing;

    static void load() {
        // Needs App.getContext() to be set, which is why App.onCreate calls this only after
        // storing its instance.
        customer = JsonUtil.getGson().fromJson(SpUtil.getString(App.getContext(), KEY_CUSTOMER), UserBean.class);
        store = JsonUtil.getGson().fromJson(SpUtil.getString(App.getContext(), KEY_STORE), SwitchStoreBean.class);
    }

    /**
     * Tied to login alone: true whenever a customer is held.
     */
    public static boolean isPushEnabled() {
        return customer != null;
    }

    public static int getCustomerId() {
        return customer == null ? 0 : customer.getCustomerId();
    }

    public static String getBusinessId() {
        return BUSINESS_ID;
    }

    public static String getChannelId() {
        return CHANNEL_ID;
    }

    public static String getDeviceId() {
        // Made once as a random UUID and saved, so later calls return the same id until the
        // preferences are cleared.
        String deviceId = SpUtil.getString(App.getContext(), "deviceId");
        if (TextUtil.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SpUtil.putString(App.getContext(), "deviceId", deviceId);
        }
        return deviceId;
    }

    public static String getStoreId() {
        return store == null ? "" : store.getStoreId();
    }

    public static String getHomePageId() {
        return customer == null ? "" : customer.getHomePageId();
    }

    public static boolean isStoreSelected() {
        return store != null && !TextUtil.isEmpty(store.getStoreId());
    }

    public static boolean isInviterEnabled() {
        // Only the exact value "0" turns this off, so a missing value counts as enabled.
        return !"0".equals(SpUtil.getString(App.getContext(), "isInviterEnabled"));
    }

    /** The default delivery address, "code,address,lng,lat", read as a location. */
    public static SelectedLocation getSelectedLocation() {
        // Example: "0592,Main St,118.1,24.4" gives code 0592, longitude 118.1 and latitude 24.4,
        // with the address part dropped. Any other part count, such as an address containing a
        // comma, gives three empty strings.
        String[] parts = AppPrefUtil.getDefaultDeliveryAddress(App.getContext()).split(",");
        return parts.length == 4 ? new SelectedLocation(parts[0], parts[2], parts[3]) : new SelectedLocation("", "", "");
    }

    public static void saveUser(UserBean user) {
        customer = user;
        SpUtil.putString(App.getContext(), KEY_CUSTOMER, JsonUtil.getGson().toJson(user));
        // The store is rebuilt from the same user, so saving a login also replaces the chosen
        // store.
        saveStore(user);
    }

    /** Takes the store and guider of the given user over into the saved customer, if any. */
    public static void updateUser(UserBean user) {
        if (customer != null) {
            customer.setStoreId(user.getStoreId());
            customer.setStoreName(user.getStoreName());
            // getGuiderId is turned into text with String.valueOf before it is stored.
            customer.setGuiderId(String.valueOf(user.getGuiderId()));
            customer.setGuiderNick(user.getGuiderNick());
            // Writing through saveUser also rebuilds the store from the updated customer.
            saveUser(customer);
        } else {
            // With no customer held, only the store is kept.
            saveStore(user);
        }
    }

    private static void saveStore(UserBean user) {
        store = new SwitchStoreBean(user.getStoreId(), user.getStoreName(), user.getBusinessName());
        SpUtil.putString(App.getContext(), KEY_STORE, JsonUtil.getGson().toJson(store));
    }

    /**
     * Read-only result of getSelectedLocation, with all three values kept as strings.
     */
    public static class SelectedLocation {
        private final String cityPhoneCode;
        private final String longitude;
        private final String latitude;

        SelectedLocation(String cityPhoneCode, String longitude, String latitude) {
            this.cityPhoneCode = cityPhoneCode;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public String getSelectedCityPhoneCode() {
            return cityPhoneCode;
        }

        public String getSelectedLongitude() {
            return longitude;
        }

        public String getSelectedLatitude() {
            return latitude;
        }
    }
}
