package app.zalletix.core;

import app.zalletix.center.CartRefreshManager;

import com.u1city.androidframe.common.prefs.SpUtil;

/** What follows a store switch: the store's own template tabs and cart. */
public class UserStoreManager {
    private static final UserStoreManager INSTANCE = new UserStoreManager();

    public static UserStoreManager getInstance() {
        return INSTANCE;
    }

    public void onStoreSwitched(String storeId) {
        SpUtil.putString(App.getContext(), "templateTabJson", "");
        CartRefreshManager.getInstance().refresh();
    }
}
