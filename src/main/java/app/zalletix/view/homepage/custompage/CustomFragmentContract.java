package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.JsonResult;

/**
 * Declares the callbacks a template tab page implements: the tab list or an error, nearby stores,
 * the store-switch result, a default delivery location, and a signal to hide its loading
 * indicator.
 */
public interface CustomFragmentContract {
    interface View extends MvpView {
        void getDataSuccess(TemplateTabListBean templateTabListBean);

        void getDataError();

        /**
         * CustomFragmentPresenter passes null here when the request fails, so implementations must
         * accept a missing list.
         */
        void getEnableSwitchStoreListSuccess(SwitchStoreListBean storeListBean);

        void switchStoreSuccess(JsonResult jsonResponse);

        void getDefaultDeliverySuccess(String address, String cityPhoneCode, String longitude, String latitude);

        void dismissRequestLoading();
    }
}
