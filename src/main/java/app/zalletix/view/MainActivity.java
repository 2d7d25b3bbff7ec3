/*
 * Hosts the app's bottom-tab home screen: a TabLayout bound to a swipe-disabled ViewPager whose
 * pages are built from a tab configuration of five or six tabs. onCreateMvp picks the tab set,
 * turns the configuration JSON into TabItemInfo entries, then starts the IM and push services,
 * EventBus, and the network and app-action broadcast receivers before wiring the tabs to the
 * pager. After that, the shared field mCurrentTabPosition is the single source for which tab to
 * show. Lifecycle callbacks, activity results, broadcasts and EventBus events write it and then
 * call checkTabNotNullAndSelect. The same screen also tracks the video card that is playing,
 * routes the volume keys to it, and asks for a second back press within two seconds before it
 * exits.
 */
package app.zalletix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.CartRefreshManager;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.core.TabResourceUtil;
import app.zalletix.model.event.ActivityFinishEvent;
import app.zalletix.model.event.FullScreenCallbackEvent;
import app.zalletix.model.event.StoreSwitchEvent;
import app.zalletix.model.event.VideoPlayEvent;
import app.zalletix.model.event.VideoViewEvent;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.sdk.IM.IMManager;
import app.zalletix.utils.AppPrefUtil;
import app.zalletix.utils.Kv;
import app.zalletix.utils.TabTrackUtils;
import app.zalletix.view.classification.takeaway.TakeAwayFragment;
import app.zalletix.view.customer.member.MeFragment;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.view.homepage.custompage.CustomPageFragment;
import app.zalletix.view.homepage.custompage.FoundCustomPageFragment;
import app.zalletix.view.homepage.newmain.MainPresenter;
import app.zalletix.view.homepage.newmain.NewMainContract;
import app.zalletix.view.homepage.newmain.adapter.MainPageAdapter;
import app.zalletix.view.homepage.newmain.ann.TabTypeAnn;
import app.zalletix.view.homepage.newmain.ann.TabTypeAnnFive;
import app.zalletix.view.homepage.newmain.entity.TabEntity;
import app.zalletix.view.homepage.newmain.entity.TabItemInfo;
import app.zalletix.view.homepage.newmain.receiver.NetStatusReceiver;
import app.zalletix.view.homepage.proxy.ProxyPageFragment;
import app.zalletix.view.product.productMenu.GoodsClassFragment;
import app.zalletix.view.product.productMenu.GoodsFragment;
import app.zalletix.view.shopcart.ShopCartFragment;
import app.zalletix.view.shopcart.event.CartCountEvent;
import app.zalletix.view.shopcart.event.CartResetEvent;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.customView.NoScrollViewPager;
import com.u1city.androidframe.utils.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.push.PushRegistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two TBaoAuthUtil callbacks below are implemented as empty methods, so an auth result
 * delivered here has no effect on this screen.
 */
public class MainActivity extends LdyBaseMvpActivity<NewMainContract.View, MainPresenter> implements TBaoAuthUtil.TAuthCallBack {
    private static final String TAG = "MainActivity";

    @Bind(R.id.main_tl)
    TabLayout mTlMain;
    @Bind(R.id.main_vp)
    NoScrollViewPager mVpMain;
    /**
     * One entry per tab, in display order; index i here must line up with index i of mStringArray
     * and mIconId, because all three go to MainPageAdapter together.
     */
    private List<TabItemInfo> mTabItemInfoList;
    private NetStatusReceiver mNetStatusReceiver;
    private TextView mTvShoppingCartNum;
    private String[] mStringArray;
    private int[][] mIconId; // 标签icon
    /**
     * Tab index to select; onResume, restored state, results, broadcasts and events set it, and
     * checkTabNotNullAndSelect reads it.
     */
    private int mCurrentTabPosition = 0;
    /**
     * Stays true until the first onTabSelected call; until then the cart is refreshed on any
     * selection, and cart-count events 3 and 4 reload the badge directly instead of being
     * re-posted.
     */
    private boolean isShoppingCartFirstLoad = true;
    /**
     * Decides which tab-type constants apply (TabTypeAnn for six tabs, TabTypeAnnFive for five),
     * so every tab-type comparison branches on it.
     */
    private boolean isSixTab;//新增Tab
    private final static long FAST_CLICK_DELAY_TIME = 5000;// 快速点击间隔

    /**
     * 用来管理fragment 生命周期
     */
    private MainPageAdapter mMainPageAdapter;
    /**
     * When true, onDestroy kills the whole process; only the exit broadcast clears it, so that
     * path just finishes this activity.
     */
    private boolean isMainClose = true;

    @Override
    protected void onResume() {
        // A set flag sends the user back to the first tab instead of the remembered one.
        if (isAppExit) {
            mCurrentTabPosition = 0;
            isAppExit = false;
        }

        // Runs before super.onResume so the tab saved in onSaveInstanceState, or set by a result
        // or event, is shown again; an index with no tab is ignored.
        checkTabNotNullAndSelect();

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Killing the process here ends every activity and service in it, not just this screen.
        if (isMainClose) {
            App.getContext().setIsAppStart(false);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Both registrations are made while onCreateMvp runs, so this pairs with init3rdService
        // and registerNetStatusReceiver.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetStatusReceiver);
    }

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    //首页生命周期
    @Override
    protected void onCreateMvp() {
        // Marks the app as started; exitApp and onDestroy set the same flag back to false.
        isAppExit = false;
        getImmersion();
        App.getContext().setIsAppStart(true);
        getTabInfo();
    }

    public void getTabInfo() {
        initViewForMianTabData();
    }

    public void initViewForMianTabData() {
        initDefaultTabInfo();//初始化默认Tab
        getTabItemSettingFromServer();//服务器配置的Tab
        setImmersion();//状态栏透明
        init3rdService();//第三方注册
        otherSetting();
        updateCustomerLatestInfo();//更新用户最新信息
        // Must come after initDefaultTabInfo and getTabItemSettingFromServer, since the adapter
        // needs the titles, icons and tab list they fill. It must also follow init3rdService,
        // which registers for the cart events that reference the badge created here.
        combineTabAndVp();


        getCustomerInfo();

        getCustomerCode();
    }

    private void initDefaultTabInfo() {
        isSixTab = false;
        // Five tabs are used only when the stored IS_OPEN_FOUND setting converts to 0; any other
        // result, including the -1 default passed in, selects six tabs.
        if (NumberUtil.toInt(-1, SpUtil.getString(this, "IS_OPEN_FOUND")) == 0) {
            isSixTab = false;
        } else {
            isSixTab = true;
        }
        //获取Tab名称
        mStringArray = TabResourceUtil.getTabTitles(isSixTab);
        //获取Tabicon
        mIconId = TabResourceUtil.getTabIcons(isSixTab);
    }

    //获取服务器切换首页数据
    private void getTabItemSettingFromServer() {

        mTabItemInfoList = new ArrayList<>();
        // The string must be a JSON array of TabEntity; if Gson returns null for it, the size()
        // call in the loop below throws.
        String data = !isSixTab ? getPresenter().getFiveTabSettings() : getPresenter().getSixTabSettings();

        Type type = new TypeToken<List<TabEntity>>() {
        }.getType();

        List<TabEntity> tabEntityArrayList = new Gson().fromJson(data, type);

        if (isSixTab) {//六标签
            for (int i = 0, ii = tabEntityArrayList.size(); i < ii; i++) {
                TabEntity tabEntity = tabEntityArrayList.get(i);
                TabItemInfo tabItemInfo = new TabItemInfo();
                tabItemInfo.setmTitle(tabEntity.getTitle());
                tabItemInfo.setmIconUrlBean(tabEntity.getIconUrl());
                tabItemInfo.setmTabType(tabEntity.getTabType());

                // A tab type not matched by any case still gets added, but with no fragment class
                // set.
                switch (tabEntity.getTabType()) {
                    case TabTypeAnn.HOME:
                        tabItemInfo.setmFragment(CustomPageFragment.class);
                        break;
                    case TabTypeAnn.GOODS:

                        //根据商城模式设置不同的社区店或超市及联锁店
                        switch (AppPrefUtil.getShoppingMode()) {
                            // Shopping mode picks the goods page: mode 1 gives GoodsFragment, 4
                            // gives TakeAwayFragment, and 2, 3, 5, 6 or any other value give
                            // GoodsClassFragment.
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                                tabItemInfo.setmFragment(GoodsClassFragment.class);
                                break;
                            case 1:
                                tabItemInfo.setmFragment(GoodsFragment.class);
                                break;
                            case 4:
                                tabItemInfo.setmFragment(TakeAwayFragment.class);
                                break;
                            default:
                                tabItemInfo.setmFragment(GoodsClassFragment.class);
                                break;
                        }
                        break;
                    case TabTypeAnn.PROXY:
                        tabItemInfo.setmFragment(ProxyPageFragment.class);
                        break;
                    case TabTypeAnn.FOUND://发现
                        tabItemInfo.setmFragment(FoundCustomPageFragment.class);
                        break;
                    case TabTypeAnn.SHOP_CART:
                        tabItemInfo.setmFragment(ShopCartFragment.class);
                        break;
                    case TabTypeAnn.ME:
                        tabItemInfo.setmFragment(MeFragment.class);
                        break;
                }
                mTabItemInfoList.add(tabItemInfo);
            }
        } else {
            for (int i = 0, ii = tabEntityArrayList.size(); i < ii; i++) {
                TabEntity tabEntity = tabEntityArrayList.get(i);
                TabItemInfo tabItemInfo = new TabItemInfo();
                tabItemInfo.setmTitle(tabEntity.getTitle());
                tabItemInfo.setmIconUrlBean(tabEntity.getIconUrl());
                tabItemInfo.setmTabType(tabEntity.getTabType());
                // Same mapping as the six-tab branch, but with the TabTypeAnnFive constants and no
                // FOUND tab.
                switch (tabEntity.getTabType()) {
                    case TabTypeAnnFive.HOME:
                        tabItemInfo.setmFragment(CustomPageFragment.class);
                        break;
                    case TabTypeAnnFive.GOODS:
                        switch (AppPrefUtil.getShoppingMode()) {
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                                tabItemInfo.setmFragment(GoodsClassFragment.class);
                                break;
                            case 1:
                                tabItemInfo.setmFragment(GoodsFragment.class);
                                break;
                            case 4:
                                tabItemInfo.setmFragment(TakeAwayFragment.class);
                                break;
                            default:
                                tabItemInfo.setmFragment(GoodsClassFragment.class);
                                break;
                        }

                        break;
                    case TabTypeAnnFive.PROXY:
                        tabItemInfo.setmFragment(ProxyPageFragment.class);
                        break;
                    case TabTypeAnnFive.SHOP_CART://购物车
                        tabItemInfo.setmFragment(ShopCartFragment.class);
                        break;
                    case TabTypeAnnFive.ME:
                        tabItemInfo.setmFragment(MeFragment.class);
                        break;
                }
                mTabItemInfoList.add(tabItemInfo);
            }
        }

    }

    private void otherSetting() {
        // A translucent window format lets video surfaces on the pages blend with the views drawn
        // over them.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        IntentFilter intFilter = new IntentFilter();

        //1.App回到首页
        intFilter.addAction("action_order_goto");
        //2.App关闭
        intFilter.addAction("com.android.u1city.shop.exit.notification");
        //3.App回到商品分类
        intFilter.addAction("ACTION_TO_GOODS_FRAGMENT");
        //4.App回到首页
        intFilter.addAction("ACTION_TO_HOME_FRAGMENT");

        // The base activity receives the filter; the four actions added above are exactly the ones
        // onReceiveBroadCast handles.
        setIntentFilter(intFilter);

        //注册网络监听广播
        registerNetStatusReceiver();
    }

    /**
     * 注册网络变化监听广播
     */
    private void registerNetStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mNetStatusReceiver = new NetStatusReceiver();
        // Registered dynamically, so it lives only while this activity does; the listener set next
        // only logs the reported state.
        registerReceiver(mNetStatusReceiver, filter);
        mNetStatusReceiver.setNetStatusListener(new NetStatusReceiver.INetStatusListener() {
            @Override
            public void getNetState(int state) {
                LogUtil.debug("当前的网络状态码(0:无网络可用；1：wifi;2:4G网络;3:2G网络)：state=" + state);
            }
        });
    }

    private void init3rdService() {

        // IM SDK未初始化时重新初始化
        if (IMManager.getInstance().getClient() == null) {
            // Initializes the IM client only when none exists yet, so an earlier initialization is
            // kept.
            IMManager.getInstance().init(App.getContext());
        }

        if (AppConfig.isPushEnabled()) {
            // The push alias is the customer id prefixed with Ldy, so each customer's device can
            // be addressed by that alias.
            new PushRegistrar(this).addAlias("Ldy" + AppConfig.getCustomerId(), AppConfig.pushAliasType);
        }

        //注册EventBus
        EventBus.getDefault().register(this);

    }

    private void updateCustomerLatestInfo() {
        getPresenter().updateCustomerLatestInfo();
    }

    private void combineTabAndVp() {// 整合Tab和ViewPager

        mMainPageAdapter = new MainPageAdapter(this, getSupportFragmentManager(), mTabItemInfoList, mStringArray, mIconId);

        // TabLayout初始化
        mTlMain.setTabMode(TabLayout.MODE_FIXED);// 如果添加的Tab过多，那么模式得设置为TabLayout.MODE_SCROLLABLE
        // ViewPager页面预加载的数量，不是懒加载（切到第三个页面，那么前两个页面也会被加载）
        mVpMain.setOffscreenPageLimit(mTabItemInfoList.size() - 1);
        // 给ViewPager设置适配器
        mVpMain.setAdapter(mMainPageAdapter);

        // Attached before setupWithViewPager, so the first tab selected while the tabs are created
        // also passes through this listener.
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabTrackUtils.record();
                mMainPageAdapter.setTabViewState(tab, true);
                // Each selection also records tab tracking and writes the chosen index back, so
                // later events and saved state see the tab the user picked.
                mCurrentTabPosition = tab.getPosition();

                //如果是第一次加载或者点了购物车Tab，则刷新购物车
                if (isShoppingCartFirstLoad || (isSixTab ? mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == TabTypeAnn.SHOP_CART : mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == TabTypeAnnFive.SHOP_CART)) {
                    CartRefreshManager.getInstance().refresh();
                }
                // Cleared after the first selection, so from then on the cart refreshes only when
                // the cart tab itself is chosen.
                isShoppingCartFirstLoad = false;

                //连续点击间隔5秒发送请求
                if (!fastClickAvoider.isFastClick()) {
                    // A config request goes out on a tab change only when the 5000 ms avoider does
                    // not report a fast click.
                    new ConstantsInfoModelWork().getConstantsInfo(MainActivity.this, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mMainPageAdapter.setTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // setupWithViewPager rebuilds the tabs from the adapter, so custom views have to be
        // attached afterwards, in the loop below.
        mTlMain.setupWithViewPager(mVpMain);


        //获取Tab数量，然后设置Tab排版View
        for (int i = 0, ii = mTlMain.getTabCount(); i < ii; i++) {
            // getTabAt may return null, so each index is checked before its view is attached.
            TabLayout.Tab tab = mTlMain.getTabAt(i);

            if (tab != null) {

                //传入排版Index，返回Tab View，设置Tab icon显示
                View tabView = mMainPageAdapter.getTabView(i);

                // The cart tab is found by type, not by position, so its badge works wherever the
                // configuration places it.
                boolean isShopingCartTabType = isSixTab ? mTabItemInfoList.get(i).getmTabType() == TabTypeAnn.SHOP_CART : mTabItemInfoList.get(i).getmTabType() == TabTypeAnnFive.SHOP_CART;

                if (isShopingCartTabType) {//购物车角标
                    mTvShoppingCartNum = tabView.findViewById(R.id.tab_cart_tv);
                    // Keeps the badge TextView so later CartCountEvent handlers can reload the
                    // count into it.
                    getPresenter().loadCartNum(this, mTvShoppingCartNum);
                }

                // 把TabView交给TabLayout管理
                tab.setCustomView(tabView);

                // 如果是第一个选中的，那么就必须再设置一次
                mMainPageAdapter.setTabViewState(tab, tab.isSelected());
            }
        }
    }

    private void getCustomerInfo() {
        getPresenter().getCustomerInfo();
    }

    private void getCustomerCode() {
        getPresenter().getCustomerCode();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under extra_tab_state; onRestoreInstanceState reads it back, and onResume then
        // reselects that tab.
        outState.putInt("extra_tab_state", mCurrentTabPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called before onResume, so the restored index is what checkTabNotNullAndSelect applies.
        mCurrentTabPosition = savedInstanceState.getInt("extra_tab_state");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A result code of 14 from any started activity returns the user to the first tab.
        if (resultCode == 14) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
    }

    //监听关闭键，以及双击关闭程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Held-key repeats are ignored, so only a fresh press pops a fragment or counts
                // toward the two-press exit.
                if (event.getRepeatCount() == 0) {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        exitApp();
                    }
                }
                // Returning false without calling super keeps the system from finishing the
                // activity on back; only exitApp decides that.
                return false;
            case KeyEvent.KEYCODE_VOLUME_UP:
                //音量增加
                watchPhyVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //音量的减小
                watchPhyVolume();
                break;
        }
        // Volume keys fall through to super, so the system volume still changes after the video
        // card adjusts its own sound.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        TabTrackUtils.record();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //淘宝回调
    @Override
    public void onSucess(int state) {

    }

    //淘宝回调
    @Override
    public void onFailure() {

    }

    //EventBus部分回调，购物车重置后，保证切换到首页Tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartResetEvent event) {
        // Cart reset, the exit-to-home broadcasts and cart event 22 all use the same two steps to
        // return to the first tab.
        mCurrentTabPosition = 0;
        checkTabNotNullAndSelect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        this.finish();
    }

    //门店切换后回到首页弹出Dialog提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreSwitchEvent event) {
        if (!TextUtil.isEmpty(event.getStoreName()) && event.isShowDialog()) {

            // The dialog can't be cancelled with back or outside taps; only the confirm button
            // closes it.
            final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window == null) {
                dialog.dismiss();
                return;
            }
            // Set after show(), because AlertDialog installs its own layout when first shown and
            // would otherwise replace this content.
            window.setContentView(R.layout.dialog_h5_swith_store);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            TextView storeNameTv = dialog.findViewById(R.id.store_name_tv);
            storeNameTv.setText(event.getStoreName());

            dialog.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    //更新购物车虚拟角标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent event) {
        if (event.getData() != null) {
            // The event data must carry an Integer eventType; a missing key makes the unboxing in
            // this switch throw.
            switch ((Integer) event.getData().get("eventType")) {
                case 3:
                    if (isShoppingCartFirstLoad) {
                        if (mTvShoppingCartNum != null)
                            getPresenter().loadCartNum(this, mTvShoppingCartNum);
                    } else {
                        // Before the first tab selection, type 3 reloads the badge directly;
                        // afterwards it is re-posted as type 1, which this switch does not handle,
                        // so it does not loop back here.
                        EventBus.getDefault().post(new CartCountEvent(Kv.create("eventType", 1)));
                    }
                    break;
                case 4:
                    if (isShoppingCartFirstLoad) {
                        if (mTvShoppingCartNum != null)
                            getPresenter().loadCartNum(this, mTvShoppingCartNum);
                    } else {
                        EventBus.getDefault().post(new CartCountEvent(Kv.create("eventType", 2)));
                    }
                    break;
                // Type 23 always reloads the badge, provided the cart tab view was found.
                case 23:
                    if (mTvShoppingCartNum != null)
                        getPresenter().loadCartNum(this, mTvShoppingCartNum);
                    break;
                // Type 22 sends the user back to the first tab.
                case 22:
                    mCurrentTabPosition = 0;
                    checkTabNotNullAndSelect();
                    break;
            }
        }
    }

    // 控制视频播放页面，由全屏切换回来
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoViewEvent event) {
        PLVideoTextureView plVideoTextureView = event.getVideoView();
        // Hands the view back to the stored full-screen callback; without a callback from
        // FullScreenCallbackEvent it does nothing.
        if (plVideoTextureView != null && mFullScreenCallback != null) {
            mFullScreenCallback.back2VideoView(plVideoTextureView);
        }
    }

    // 保存视频全屏切换的回调
    private VideoViewHolder.FullScreenCallback mFullScreenCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenCallbackEvent event) {
        // Cleared first, so an event with a null callback removes the old one instead of keeping
        // it.
        mFullScreenCallback = null;
        VideoViewHolder.FullScreenCallback fullScreenCallback = event.getFullScreenCallback();
        if (fullScreenCallback != null) {
            mFullScreenCallback = fullScreenCallback;
        }
    }

    //处理当页面推出的时候，是否播放视频
    private VideoViewHolder mVideoViewHolder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayEvent event) {
        boolean isPlayVideo = event.isPlay();
        VideoViewHolder videoViewHolder = event.getVideoViewHolder();
        // With a holder already tracked: a play request for the same holder resumes it, while a
        // play request for another holder pauses the current one and tracks the new one. A stop
        // request with no holder pauses the current one, and a stop request for a different holder
        // is ignored.
        if (mVideoViewHolder != null) {
            if (isPlayVideo) {
                if (mVideoViewHolder.equals(videoViewHolder)) {
                    mVideoViewHolder.startVideoPlay();
                } else {
                    mVideoViewHolder.pauseVideoPlay();
                    mVideoViewHolder = videoViewHolder;
                }

            } else {
                // A null holder on a stop request means stop whatever is playing.
                if (videoViewHolder == null) {
                    mVideoViewHolder.pauseVideoPlay();
                } else {
                    if (mVideoViewHolder.equals(videoViewHolder)) {
                        mVideoViewHolder.pauseVideoPlay();
                    }
                }
            }
        } else {
            // With nothing tracked yet, only a play request that names a holder starts tracking;
            // stop requests are ignored.
            if (videoViewHolder != null && isPlayVideo) {
                mVideoViewHolder = videoViewHolder;
            }
        }

    }

    //广播处理
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);

        String action = intent.getAction();

        //1.App回到首页
        if (action.equals("action_order_goto") || action.equalsIgnoreCase("ACTION_TO_HOME_FRAGMENT")) {
            // Index 0 is the first tab, whatever its type.
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
        //2.App关闭
        else if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            // Clearing the flag first means onDestroy finishes only this activity and does not
            // kill the process.
            isMainClose = false;
            finish();
        }
        //3.App回到商品分类
        else if (action.equalsIgnoreCase("ACTION_TO_GOODS_FRAGMENT")) {
            // Index 1 is assumed to be the goods tab; the position is not looked up by tab type.
            mCurrentTabPosition = 1;
            checkTabNotNullAndSelect();
        }
    }

    private boolean isAppExit;//app是否关闭
    private final static long EXIT_APP_DELAY_TIME = 2000;// 两秒内连续点击两次就退出应用
    private long exitTime = 0;

    // 需要操作两次才能确认退出
    public void exitApp() {
        // Example: exitTime starts at 0, so a press at 10000 ms is more than 2000 ms later; it
        // shows the toast and sets exitTime to 10000. A second press at 11500 ms is 1500 ms later
        // and finishes the activity.
        if (System.currentTimeMillis() - exitTime > EXIT_APP_DELAY_TIME) {
            showToastLong(getString(R.string.click_more_time_to_exit_app));
            exitTime = System.currentTimeMillis();
        } else {
            // finish() lets onDestroy run with isMainClose still true, so this path also ends the
            // process.
            finish();
            App.getContext().setIsAppStart(false);
        }
    }

    public int getCurrentTab() {
        return mCurrentTabPosition;
    }

    public void checkTabNotNullAndSelect() {
        // getTabAt returns null for an index with no tab, so an index beyond the tab count does
        // nothing.
        TabLayout.Tab tab = mTlMain.getTabAt(mCurrentTabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 获取物理音量键监听事件
     */
    private void watchPhyVolume() {
        // Volume keys act only on the video holder tracked through VideoPlayEvent; with none
        // tracked they are left to the system.
        if (mVideoViewHolder != null) {
            mVideoViewHolder.changeVoice();
        }
    }

    /**
     * Shared by every tab selection, so the 5000 ms window spans switches between different tabs.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(FAST_CLICK_DELAY_TIME);
}
