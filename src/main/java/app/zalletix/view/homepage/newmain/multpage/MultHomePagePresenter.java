package app.zalletix.view.homepage.newmain.multpage;

import android.content.Context;

import app.zalletix.api.ApiClient;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.u1city.androidframe.utils.json.JsonUtil;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResult;

/**
 * Drives the paged module request and the unread-coupon request for MultHomePageFragment.
 */
public class MultHomePagePresenter extends BaseMvpPresenter<MultHomePageContract.View> {

    private Context mContext;

    public MultHomePagePresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void getMultHomeChildModularData(final boolean isRefresh, String templateId, double lng, double lat){
        if(isRefresh){
            // A refresh always starts again from the first page.
            resetPageIndex();
        }
        ApiClient.getInstance().getMultHomeChildModularData(String.valueOf(AppConfig.getCustomerId()),templateId,
                String.valueOf(lng),String.valueOf(lat), AppConfig.getStoreId(),
                getPageIndex(), getPageSize(),
                new ApiCallback(mContext) {

                    @Override
                    public void onSuccess(ApiResult result) throws Exception {
                        // The page index advances only on success, so a failed load-more asks for
                        // the same page again.
                        increasePageIndex();
                        getView().getMultHomeChildModularDataSuccess(isRefresh,result);
                    }

                    @Override
                    public void onFail(ApiResult result) {
                        super.onFail(result);
                        getView().getMultHomeChildModularDataFail();
                    }

                    @Override
                    public void onError(int failure) {
                        getView().getMultHomeChildModularDataFail();
                    }
                });
    }

    public void getNoReadCouponList() {
        ApiClient.getInstance().getNoReadCouponList(String.valueOf(AppConfig.getCustomerId()), new ApiCallback(mContext) {
            @Override
            public void onSuccess(ApiResult result) throws Exception {
                // result.getResult() is deserialized as-is. A null bean is passed to the view,
                // which checks for it.
                NoReadCouponBean vouchers = JsonUtil.getGson().fromJson(result.getResult(), NoReadCouponBean.class);
                getView().getNoReadCouponListSuccess(vouchers);
            }

            @Override
            public void onError(int failure) {

            }
        });
    }

    @Override
    public void destroy() {

    }

}
