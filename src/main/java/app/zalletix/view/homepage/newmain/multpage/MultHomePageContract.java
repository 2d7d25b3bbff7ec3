package app.zalletix.view.homepage.newmain.multpage;

import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ApiResult;

public interface MultHomePageContract {

    interface View extends MvpView {
        /**
         * isRefresh tells the view whether the result replaces the list (first page) or is
         * appended as the next page.
         */
        void getMultHomeChildModularDataSuccess(boolean isRefresh, ApiResult result);
        void getMultHomeChildModularDataFail();
        void getNoReadCouponListSuccess(NoReadCouponBean noReadCoupons);
    }
}
