package app.zalletix.view.homepage.newmain.multpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.CartRefreshManager;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.event.HomeVisibleEvent;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.sdk.lbs.LbsLocator;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.utils.AppPrefUtil;
import app.zalletix.utils.TabTrackUtils;
import app.zalletix.utils.TabLayoutUtils;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.customView.GetCouponDialog;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.network.NetworkUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.util.CollectionUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.utils.log.LogUtil;
import com.u1city.module.common.ApiResult;
import welrevio.amapcenter.AmapLocationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One template page of the multi-page home. It shows the cached response for mTemplateId first,
 * then requests fresh data 500 ms later and pages further modules on demand.
 */
public class MultHomePageFragment extends LdyBaseMvpFragment<MultHomePageContract.View, MultHomePagePresenter> implements CustomDataCallback, MultHomePageContract.View {

    private static final String INTENT_TEMPLATE_ID_KEY = "TEMPLATEID";
    private static final long MILLISECONDS_OF_1_MINUTE = 60000;
    /**
     * The "to goods" footer appears only when the server total is above this count.
     */
    private static final int SHOW_FOOTER_MIN_MODULAR_NUMBER = 6;
    /**
     * Gives the cached modules time to render before the network request replaces them.
     */
    private static final long DELAY_REFRESH_TIME_AFTER_CACHE = 500;
    @LayoutRes
    private static final int FRAGMENT_LAYOUT_RES_ID = R.layout.fragment_mult_home_page;

    @Bind(R.id.home_mult_page_rv)
    RecyclerView mRvMain;
    @Bind(R.id.home_mult_page_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.home_mult_page_fab_iv)
    ImageView mIvScroll2Top;

    private List<? extends BaseDataBean> mChildModularDataList;
    private CustomDataPresenter mCustomDataManager;
    private BaseRecyclerAdapter mBaseRecyclerAdapter;
    private String mTemplateId;
    private View mFooterView;
    private String mDistance;
    private int mTotal;

    //获取缓存数据
    private String mHomeCache;

    //间隔多少时间请求
    private int mHomeRefreshMin;
    //记录最近一次请求成功的时间
    private Date mLastRequestSuccessDate;
    private double mLongitude;
    private double mLatitude;

    /**
     * The template id goes into the arguments so the platform restores it when it recreates the
     * fragment.
     */
    public static MultHomePageFragment newInstance(String templateId) {

        Bundle args = new Bundle();
        args.putString(INTENT_TEMPLATE_ID_KEY, templateId);

        MultHomePageFragment fragment = new MultHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance; the exception is
        // swallowed and mTemplateId stays null.
        try {
            mTemplateId = getArguments().getString(INTENT_TEMPLATE_ID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created with each view; parseCache and both success callbacks depend on it, so it must
        // exist before onViewCreatedMvp runs.
        mCustomDataManager = new CustomDataPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public MultHomePagePresenter createPresenter() {
        return new MultHomePagePresenter(getContext());
    }

    @Override
    protected int setLayoutResId() {
        return FRAGMENT_LAYOUT_RES_ID;
    }

    @Override
    protected void onViewCreatedMvp() {
        // initParams must come first, because initRv hands mChildModularDataList to the adapter
        // and the list would otherwise be null.
        initParams();
        initView();
        // Paired with the unregister in onDestroyView. Registering twice without it makes EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        initSrl();
        initRv();
        initScrollTopView();
    }

    private void initScrollTopView(){
        TabLayoutUtils.bindScrollTopView(mRvMain,mIvScroll2Top);
        //滑动到顶部按钮点击事件处理
        RxView.clicks(mIvScroll2Top).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRvMain.scrollToPosition(0);
                mIvScroll2Top.setVisibility(View.GONE);
            }
        });
    }

    private void initRv(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mRvMain.setLayoutManager(linearLayoutManager);
        mBaseRecyclerAdapter = new BaseRecyclerAdapter(mChildModularDataList,getContext());
        mBaseRecyclerAdapter.setPageType(0);
        mBaseRecyclerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false keeps the current page index, so the returned page is appended rather than
                // replacing the list.
                loadChildModularData(false);
            }
        },mRvMain);
        mRvMain.setAdapter(mBaseRecyclerAdapter);
        mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (AppConfig.cartRefreshEnabled) {
                            CartRefreshManager.getInstance().onListScroll();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initSrl(){
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadChildModularData(true);
            }
        });
    }

    /**
     * Entry point for both pull-to-refresh (true) and load-more (false). When offline it shows a
     * toast. Without a forced refresh and without a customer, no request is made. Either way the
     * spinner and the load-more state end as after a failed request.
     */
    private void loadChildModularData(boolean isRefresh){
        // Tracking data is reset on every load.
        TabTrackUtils.clear();

        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
        }
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            getMultHomeChildModularDataFail();
            ToastUtil.showNetworkError(getActivity());
        }else {
            if(isRefresh){
                showRequestLoading();
                // Location comes back through a callback, so the new coordinates may only reach
                // the next request, not this one.
                getCurLatestLocation();
            }

            if (AppPrefUtil.shouldForceRefresh()) {
                refreshImmediately(isRefresh);
            } else if (AppConfig.customer != null) {
                // Example: with mHomeRefreshMin = 5, a pull within 300000 ms of the last
                // successful refresh only stops the spinner and skips the network.
                if (isRefresh && isInCacheTime()) {
                    dismissRequestLoading();
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    refreshImmediately(isRefresh);
                }
            } else {
                getMultHomeChildModularDataFail();
            }
        }
    }

    /**
     * A visibility event always refreshes from page one, ignoring the cache window and the network
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeVisibleEvent event) {
        refreshImmediately(true);
    }

    private void refreshImmediately(boolean isRefresh) {
        getPresenter().getMultHomeChildModularData(isRefresh, mTemplateId,
                mLongitude, mLatitude);
    }

    //判断是否可以本地缓存刷新
    private boolean isInCacheTime() {
        // False until a refresh has succeeded once, and always false when mHomeRefreshMin is 0 or
        // less.
        if (mLastRequestSuccessDate != null) {
            Date currentDate = new Date();
            long lastDate = mLastRequestSuccessDate.getTime();
            return currentDate.getTime() - lastDate < MILLISECONDS_OF_1_MINUTE * mHomeRefreshMin;
        }
        return false;
    }

    private void initParams() {
        // Stored customer coordinates serve as the start point until a device location arrives.
        mLongitude = App.getContext().customerLng;
        mLatitude = App.getContext().customerLat;
        mHomeRefreshMin = AppPrefUtil.getHomeRefreshMin(getContext());
        mChildModularDataList = new ArrayList<>();
    }

    /**
     * Order: spinner, location update, unread-coupon check, then the cache followed by the delayed
     * network load.
     */
    @Override
    protected void lazyLoadData() {
        showRequestLoading();
        getCurLatestLocation();
        checkHasNoReadCouponOrNot();
        getChildModularData();
    }

    private void getChildModularData() {
        //首先获取本地首页缓存
        mHomeCache = AppPrefUtil.getHomeCache(mTemplateId);
        // When offline, the cache is not shown either and no request is scheduled.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            dismissRequestLoading();
            ToastUtil.showNetworkError(getActivity());
        } else {
            parseCache();
            loadLatestDataDelay();
        }
    }

    private void loadLatestDataDelay() {
        // 网络请求获取数据
        Observable.timer(DELAY_REFRESH_TIME_AFTER_CACHE, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadChildModularData(true);
                    }
                });
    }

    /**
     * The cache is the whole response saved on refresh. Missing fields give "" or 0. Malformed
     * JSON is only logged and leaves the list empty.
     */
    private void parseCache() {
        if (!TextUtils.isEmpty(mHomeCache)) {
            try {
                // optString returns a nested object's JSON text, so the second parse works whether
                // Result was stored as an object or a string.
                String result = new JSONObject(mHomeCache).optString("Result");
                JSONObject jsonObject = new JSONObject(result);
                mDistance = jsonObject.optString("distance");
                App.getContext().distance = mDistance;
                mTotal = jsonObject.optInt("total");
                String homeDataList = jsonObject.optString("homeDataList");

                // true makes the cached modules replace the current list, as a refresh does.
                mCustomDataManager.parseHomeData(true, homeDataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void checkHasNoReadCouponOrNot() {
        getPresenter().getNoReadCouponList();
    }

    private void getCurLatestLocation() {
        if (getActivity() != null) {
            LbsLocator.locate(getActivity(), new LdyLBSCallback() {
                @Override
                public void locationData(AmapLocationInfo mapLocationInfo) {
                    mLatitude = mapLocationInfo.getLatitude();
                    mLongitude = mapLocationInfo.getLongitude();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBaseRecyclerAdapter != null) {
            mBaseRecyclerAdapter.clearTimer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null list is ignored. Loading more stays possible while the page was non-empty and fewer
     * than mTotal items are shown. Example: mTotal 25 with 20 loaded keeps paging; with 25 loaded
     * the footer is added.
     */
    @Override
    public void requestSuccess(boolean isRefresh, List<BaseDataBean> baseDataBeanList) {
        if (baseDataBeanList != null) {
            if (isRefresh) {
                mBaseRecyclerAdapter.setNewData(baseDataBeanList);
            } else {
                mBaseRecyclerAdapter.addData(baseDataBeanList);
            }

            if (baseDataBeanList.size() != 0  && mBaseRecyclerAdapter.getData().size() < mTotal) {
                checkLoadMore(isRefresh, mBaseRecyclerAdapter, mTotal, getPresenter().getPageSize());
            }else {
                addFootView();
            }
        }
    }

    @Override
    public void requestSuccess(List<BaseDataBean> baseDataBeanList) {

    }

    @Override
    public void requestError() {
        LogUtil.error("parse error");
    }

    /**
     * The spinner is stopped and refresh re-enabled before parsing, so a parse error cannot leave
     * the layout stuck refreshing.
     */
    @Override
    public void getMultHomeChildModularDataSuccess(boolean isRefresh, ApiResult result) {
        dismissRequestLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
        if (result != null) {
            if (isRefresh) {
                // Only refresh responses are cached, keyed by template id, and only they restart
                // the cache window; load-more pages change neither.
                AppPrefUtil.saveHomeCache(result.getJson().toString(), mTemplateId);
                mLastRequestSuccessDate = new Date();
            }
            try {
                // getInt/getString throw when a field is missing; the list then stays unchanged.
                mTotal = result.getInt("total");
                mDistance = result.getString("distance");
                App.getContext().distance = mDistance;
                String homeDataList = result.getString("homeDataList");

                mCustomDataManager.parseHomeData(isRefresh, homeDataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getMultHomeChildModularDataFail() {
        dismissRequestLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
        mBaseRecyclerAdapter.loadMoreComplete();
    }

    @Override
    public void getNoReadCouponListSuccess(NoReadCouponBean noReadCoupons) {
        // The dialog appears only when at least one unread coupon is returned.
        if (noReadCoupons != null && !CollectionUtil.isEmpty(noReadCoupons.getCouponList())) {
            showCouponDialog(noReadCoupons);
        }
    }

    private void showCouponDialog(NoReadCouponBean noReadCoupons) {
        final GetCouponDialog dialog = new GetCouponDialog();
        dialog.show(getActivity(), noReadCoupons);
        dialog.getCouponAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoReadCouponBean.NoReadCoupon noReadCoupon = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", NumberUtil.toInt(noReadCoupon.getCouponType()));
                intent.putExtra("recordId", noReadCoupon.getRecordId());
                intent.putExtra("couponCode", noReadCoupon.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtil.toInt(noReadCoupon.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new GetCouponDialog.OnOkClickListener() {
            @Override
            public void toMoreClick(View view) {
                Intent intent = new Intent(getActivity(), NewCouponActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * The footer view is inflated once and reused. The footer count check keeps it from being
     * added twice. loadMoreEnd(true) always ends paging and hides the "no more" view.
     */
    public void addFootView() {
        if (mTotal > SHOW_FOOTER_MIN_MODULAR_NUMBER) {
            if (mFooterView == null) {
                mFooterView = getFooterView();
            } else {
                mFooterView.setVisibility(View.VISIBLE);
            }
            if (mBaseRecyclerAdapter.getFooterLayoutCount() == 0) {
                mBaseRecyclerAdapter.addFooterView(mFooterView, 0);
            }
        }
        mBaseRecyclerAdapter.loadMoreEnd(true);
    }

    private View getFooterView() {
        // Inflated with a null parent, so the layout's root layout params are not applied.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_newhome, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("ACTION_TO_GOODS_FRAGMENT");
                // getActivity() must be non-null when the footer is tapped.
                getActivity().sendBroadcast(intent);
            }
        });
        return footerView;
    }
}
