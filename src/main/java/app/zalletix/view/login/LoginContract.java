/*
 * Declares the login view's callbacks, through which LoginPresenter reports each request's
 * outcome. The guider callbacks are called only on success; the others are called on both success
 * and failure, with a flag.
 */
package app.zalletix.view.login;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ApiResult;

public interface LoginContract {
    interface View extends MvpView {
        void getVisitorInfoResult(ApiResult result);

        /**
         * result is null when the request ended in onError.
         */
        void getVerifyCodeResult(boolean success, ApiResult result);

        /** The result of a login, and of a registration. */
        void getMobileLoginResult(boolean success, ApiResult result);

        void getGuiderInfoSuccess(ApiResult result);

        void getGuiderInfoByCodeSuccess();

        void getMobileUpatePwd(boolean success);
    }
}
