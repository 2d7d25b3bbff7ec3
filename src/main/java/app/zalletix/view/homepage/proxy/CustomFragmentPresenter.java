/*
 * Sends the template page's requests and turns the answers into view calls: the template tab list,
 * the switchable stores near a city code and coordinates, and a store switch. Every outcome of the
 * tab request hides the loading indicator. The switch hides it only on fail or error; a successful
 * switch hands the result to the view without hiding it.
 */
package app.zalletix.view.homepage.proxy;

import android.content.Context;

import app.zalletix.api.ApiClient;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.view.homepage.custompage.CustomFragmentContract;

import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.u1city.androidframe.utils.json.JsonUtil;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

/** The proxy page's calls: template tabs, stores near a location, store switch. */
public class CustomFragmentPresenter extends BaseMvpPresenter<CustomFragmentContract.View> {

    public CustomFragmentPresenter(Context context) {
        super(context);
    }

    public void getTemplateTabList(String homePageId, int pageType) {
        ApiClient.getInstance().getTemplateTabList(homePageId, pageType, AppConfig.getStoreId(), new ApiCallback(context) {
            @Override
            public void onSuccess(ApiResult result) {
                // Loading is hidden first, before parsing and delivering the bean.
                getView().dismissRequestLoading();
                getView().getDataSuccess(JsonUtil.getGson().fromJson(result.getData(), TemplateTabListBean.class));
            }

            @Override
            public void onFail(ApiResult result) {
                // A server-side failure is routed to onError, so the view gets getDataError either
                // way. onError doesn't read the 0.
                onError(0);
            }

            @Override
            public void onError(int failure) {
                getView().dismissRequestLoading();
                getView().getDataError();
            }
        });
    }

    public void getSwitchStoreList(String cityPhoneCode, String longitude, String latitude) {
        ApiClient.getInstance().getSwitchStoreList(String.valueOf(AppConfig.getCustomerId()), AppConfig.getStoreId(), cityPhoneCode, longitude, latitude, new ApiCallback(context) {
            @Override
            public void onSuccess(ApiResult result) {
                // The result's data is parsed as it comes; distances are not computed here.
                getView().getEnableSwitchStoreListSuccess(JsonUtil.getGson().fromJson(result.getData(), SwitchStoreListBean.class));
            }

            @Override
            public void onFail(ApiResult result) {
                // Failure passes null, which SwitchStorePop.show answers with a toast. Network
                // errors are not overridden here, so this class doesn't call the view for them.
                getView().getEnableSwitchStoreListSuccess(null);
            }
        });
    }

    public void switchStore(String storeId) {
        ApiClient.getInstance().switchStore(String.valueOf(AppConfig.getCustomerId()), storeId, new ApiCallback(context) {
            @Override
            public void onSuccess(ApiResult result) {
                // The raw ApiResult is handed over unparsed, and loading is not dismissed here.
                getView().switchStoreSuccess(result);
            }

            @Override
            public void onFail(ApiResult result) {
                // ApiCallback's default failure handling runs first, and then the loading
                // indicator is hidden.
                super.onFail(result);
                getView().dismissRequestLoading();
            }

            @Override
            public void onError(int failure) {
                getView().dismissRequestLoading();
            }
        });
    }
}
