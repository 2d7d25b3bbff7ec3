/*
 * Sends login, verification-code, registration, guider-lookup and password-update requests, each
 * with a ResultCallback tagged by its kind. The tag sends the outcome to one LoginContract.View
 * method. Registration shares the login tag, and register is registerWithAuthorize with empty
 * authorization values. Guider lookups report only success.
 */
package app.zalletix.view.login;

import android.content.Context;

import app.zalletix.api.ApiClient;

import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

/** Login, verification codes, registration and password reset; each answer goes to its view method. */
public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> {
    /**
     * These are the call tags for ResultCallback; UPDATE_PWD is handled by the switch's default
     * branch.
     */
    private static final int LOGIN = 0;
    private static final int VERIFY_CODE = 1;
    private static final int GUIDER_BY_CODE = 2;
    private static final int GUIDER_BY_SEARCH = 3;
    private static final int UPDATE_PWD = 4;

    public LoginPresenter(Context context) {
        super(context);
    }

    public void mobileLogin(String nick, String phone, int type, String pwd, String businessId, String code, String areaCode) {
        ApiClient.getInstance().mobileLogin(phone, type, pwd, businessId, code, areaCode, new ResultCallback(LOGIN));
    }

    public void getVerifyCode(String phone, int type, String businessId, String areaCode) {
        ApiClient.getInstance().getVerifyCode(phone, type, businessId, areaCode, new ResultCallback(VERIFY_CODE));
    }

    public void sendVerifyCode(String phone, int type, String deviceId, String areaCode, String authorizeCode, String authorizeType) {
        // Shares the VERIFY_CODE tag, so its answer also goes to getVerifyCodeResult.
        ApiClient.getInstance().sendVerifyCode(phone, type, deviceId, areaCode, authorizeCode, authorizeType, new ResultCallback(VERIFY_CODE));
    }

    public void register(String guiderCode, String phone, int type, String pwd, String deviceId, String code, String areaCode) {
        // Passes empty strings for the authorization type, authorization code, nickname and
        // avatar.
        registerWithAuthorize(guiderCode, phone, type, pwd, deviceId, code, areaCode, "", "", "", "");
    }

    public void registerWithAuthorize(String guiderCode, String phone, int type, String pwd, String deviceId, String code, String areaCode,
                                      String authorizeType, String authorizeCode, String nickName, String avatarUrl) {
        // Tagged LOGIN, so the outcome of a registration is delivered through
        // getMobileLoginResult.
        ApiClient.getInstance().register(guiderCode, phone, type, pwd, deviceId, code, areaCode, authorizeType, authorizeCode, nickName, avatarUrl,
                new ResultCallback(LOGIN));
    }

    public void getGuiderInfoByCode(String guiderCode) {
        ApiClient.getInstance().getGuiderInfoByCode(guiderCode, new ResultCallback(GUIDER_BY_CODE));
    }

    public void getGuiderInfoBySearch(String guiderId, String searchCode, String mobile, String storeId) {
        ApiClient.getInstance().getGuiderInfoBySearch(guiderId, searchCode, mobile, storeId, new ResultCallback(GUIDER_BY_SEARCH));
    }

    public void updatePassword(String phone, String code, String pwd, String areaCode) {
        ApiClient.getInstance().updatePassword(phone, code, pwd, areaCode, new ResultCallback(UPDATE_PWD));
    }

    /** Hands success (with the result) or failure (with the result, null when unreachable) to the view. */
    private class ResultCallback extends ApiCallback {
        /**
         * Fixed for each instance; every request creates its own callback.
         */
        private final int call;

        ResultCallback(int call) {
            super(LoginPresenter.this.context);
            this.call = call;
        }

        @Override
        public void onSuccess(ApiResult result) {
            answer(true, result);
        }

        @Override
        public void onFail(ApiResult result) {
            // The base failure handling runs first, and then the view receives the failure
            // together with the server's result.
            super.onFail(result);
            answer(false, result);
        }

        @Override
        public void onError(int failure) {
            // The failure code is dropped and the view gets null, so views must not assume a
            // result on failure.
            answer(false, null);
        }

        private void answer(boolean success, ApiResult result) {
            // Example: a getGuiderInfoByCode call that fails reaches GUIDER_BY_CODE with success
            // false, so no view method runs.
            switch (call) {
                case LOGIN:
                    getView().getMobileLoginResult(success, result);
                    break;
                case VERIFY_CODE:
                    getView().getVerifyCodeResult(success, result);
                    break;
                case GUIDER_BY_CODE:
                    if (success) {
                        getView().getGuiderInfoByCodeSuccess();
                    }
                    break;
                case GUIDER_BY_SEARCH:
                    if (success) {
                        getView().getGuiderInfoSuccess(result);
                    }
                    break;
                // Catches UPDATE_PWD and any other tag, and passes on only the flag, not the
                // result.
                default:
                    getView().getMobileUpatePwd(success);
                    break;
            }
        }
    }
}
