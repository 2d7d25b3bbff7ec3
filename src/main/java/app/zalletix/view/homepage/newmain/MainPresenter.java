/*
 * Serves the main activity. It supplies tab-settings JSON from preferences or from built defaults,
 * reports the customer's latest info, updates the cart badge, refreshes the stored customer and
 * caches the customer code. Requests tied to a customer are skipped when AppConfig.customer is
 * null. getCustomerInfo posts HomeInitEvent on success, failure and error alike, so the home pages
 * start even if the request fails.
 */
package app.zalletix.view.homepage.newmain;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiClient;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TabResourceUtil;
import app.zalletix.model.event.HomeInitEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.newmain.entity.TabEntity;

import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.u1city.androidframe.utils.json.JsonUtil;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BaseMvpPresenter<NewMainContract.View> {
    /**
     * The activity is both the MVP view and the owner of the main ViewPager that postHomeInit
     * posts to.
     */
    private final MainActivity activity;

    public MainPresenter(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The five-tab and six-tab settings are stored under separate keys and have separate defaults;
     * the flag picks the title set.
     */
    public String getFiveTabSettings() {
        return getTabSettings("fiveTabSettings", false);
    }

    public String getSixTabSettings() {
        return getTabSettings("sixTabSettings", true);
    }

    /** The saved tab settings, or the default tabs of types 1..n with the default titles. */
    private String getTabSettings(String key, boolean isSix) {
        // A saved non-empty string is returned without any check. Only a missing or empty value
        // falls through to the defaults.
        String saved = SpUtil.getString(activity, key);
        if (!TextUtil.isEmpty(saved)) {
            return saved;
        }
        List<TabEntity> tabs = new ArrayList<>();
        String[] titles = TabResourceUtil.getTabTitles(isSix);
        for (int i = 0; i < titles.length; i++) {
            // Example: with five titles, the third tab gets titles[2], an empty icon address and
            // type 3.
            tabs.add(new TabEntity(titles[i], "", i + 1));
        }
        // The defaults are not saved, so they are rebuilt on every call until something is stored
        // under the key.
        return JsonUtil.getGson().toJson(tabs);
    }

    public void updateCustomerLatestInfo() {
        // No request is sent for a guest, and the empty onSuccess ignores the result.
        if (AppConfig.customer != null) {
            ApiClient.getInstance().updateCustomerLatestInfo(String.valueOf(AppConfig.getCustomerId()), AppConfig.getDeviceId(), new ApiCallback(activity) {
                @Override
                public void onSuccess(ApiResult result) {
                }
            });
        }
    }

    /** Shows the cart count on the badge, hidden at 0 and "99+" above 99. */
    public void loadCartNum(Context context, final TextView badge) {
        ApiClient.getInstance().getCartNum(String.valueOf(AppConfig.getCustomerId()), AppConfig.getStoreId(), new ApiCallback(context) {
            @Override
            public void onSuccess(ApiResult result) throws Exception {
                // Example: 150 shows 99+, 7 shows 7, and 0 sets the text to 0 but hides the badge.
                int count = result.getInt("cartNum");
                badge.setText(count > 99 ? "99+" : String.valueOf(count));
                badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Refreshes the saved customer, then lets the home pages start (HomeInitEvent), also for a guest. */
    public void getCustomerInfo() {
        ApiClient.getInstance().getCustomerInfo(String.valueOf(AppConfig.getCustomerId()), new ApiCallback(activity) {
            @Override
            public void onSuccess(ApiResult result) {
                // The user is saved before the event is posted, so pages that start on
                // HomeInitEvent already see the refreshed data.
                AppConfig.saveUser(JsonUtil.getGson().fromJson(result.getData(), UserBean.class));
                postHomeInit();
            }

            @Override
            public void onFail(ApiResult result) {
                postHomeInit();
            }

            @Override
            public void onError(int failure) {
                postHomeInit();
            }
        });
    }

    /** Waits for the main pages' first layout, so that they have registered for it. */
    private void postHomeInit() {
        // View.post puts the Runnable on the UI thread's queue, or holds it until the view is
        // attached, so the event is always posted from the main thread.
        activity.findViewById(R.id.main_vp).post(new Runnable() {
            @Override
            public void run() {
                // EventBus delivers only to subscribers registered at the moment of posting, and
                // this post isn't sticky, so a page that registers later misses it.
                EventBus.getDefault().post(new HomeInitEvent());
            }
        });
    }

    public void getCustomerCode() {
        // As in updateCustomerLatestInfo, nothing is sent for a guest.
        if (AppConfig.customer != null) {
            ApiClient.getInstance().getCustomerCode(String.valueOf(AppConfig.getCustomerId()), new ApiCallback(activity) {
                @Override
                public void onSuccess(ApiResult result) throws Exception {
                    // Only this line writes the customerCode preference here, so a failed request
                    // leaves any earlier value in place.
                    SpUtil.putString(activity, "customerCode", result.getString("customerCode"));
                }
            });
        }
    }
}
