/*
 * Runs a home page: a ViewPager of template tabs, plus a header with the store name, a
 * store-switch popup, search, scan and a timed "send to" address banner. lazyLoadData fills the
 * tabs from cached JSON or the presenter and requests switchable stores. The presenter answers
 * through getDataSuccess, getDataError, getEnableSwitchStoreListSuccess and switchStoreSuccess.
 * EventBus is registered while the view exists and drives store switches, address changes and the
 * one-time header setup. mCityPhoneCode, mLongitude and mLatitude hold the last known location; a
 * successful store switch reuses them when it posts the StoreSwitchEvent that this fragment itself
 * receives.
 */
package app.zalletix.view.homepage.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.AppConfig;
import app.zalletix.core.UserStoreManager;
import app.zalletix.center.RouteHelper;
import app.zalletix.model.event.HomeInitEvent;
import app.zalletix.model.event.LocationHideEvent;
import app.zalletix.model.event.HomeVisibleEvent;
import app.zalletix.model.event.DeliveryAddressEvent;
import app.zalletix.model.event.StoreSwitchEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.sdk.lbs.LbsLocator;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.utils.AppPrefUtil;
import app.zalletix.utils.TabTrackUtils;
import app.zalletix.utils.TabLayoutUtils;
import app.zalletix.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.view.homepage.custompage.CustomFragmentContract;
import app.zalletix.view.homepage.custompage.CustomFragmentPagerAdapter;
import app.zalletix.view.homepage.custompage.SwitchStorePop;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.u1city.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.u1city.androidframe.common.display.DensityUtil;
import com.u1city.androidframe.common.handler.WeakHandler;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.util.CollectionUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.customView.NoScrollViewPager;
import com.u1city.androidframe.utils.log.LogUtil;
import com.u1city.module.common.JsonResult;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import welrevio.amapcenter.AmapLocationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ProxyPageFragment extends LdyBaseMvpFragment<CustomFragmentContract.View, CustomFragmentPresenter>
		implements CustomFragmentContract.View {
	/**
	 * Above this tab count the bar scrolls: 4 tabs are laid out fixed, 5 or more scroll.
	 */
	private static final int TAB_FIXED_MAX_SIZE = 4;
	@Bind(R.id.viewpager)
	NoScrollViewPager viewPager;
	@Bind(R.id.home_header_title_tv)
	TextView          homeHeaderTitleTv;
	@Bind(R.id.title_arrow_iv)
	ImageView titleArrowIv;
	@Bind(R.id.headlayout)
	View      mHeadlayout;
	@Bind(R.id.sliding_tabs)
	TabLayout tabLayout;
	@Bind(R.id.location_iv)
	ImageView locationIv;
	@Bind(R.id.scan_iv)
	ImageView scanIv;
	@Bind(R.id.search_iv)
	ImageView searchIv;
	@Bind(R.id.location_bg_tv)
	TextView  locationBgTv;
	@Bind(R.id.headlayoutold)
	View      mHeadOldLayout;
	@Bind(R.id.header_title_tv)
	TextView  headerTitleTv;
	@Bind(R.id.head_llyt)
	LinearLayout mHeadLlyt;

	private CustomFragmentPagerAdapter pagerAdapter;

	/**
	 * Makes HomeInitEvent take effect only once for each fragment instance.
	 */
	private boolean isFirst = true;

	/**
	 * The last switchable-store result, handed to the popup when the title is tapped; it is null
	 * until the first result arrives.
	 */
	private SwitchStoreListBean storeListBean;
	/**
	 * Sent with every template tab request.
	 */
	private int         mPageType   = 1;
	/**
	 * Holds a store switch that arrived while the page was hidden or the app was in the
	 * background; only the latest one is kept.
	 */
	private StoreSwitchEvent mStoreEvent;

	/**
	 * The last known location, shared by the store-list request, the popup and the posted
	 * StoreSwitchEvent.
	 */
	private String mCityPhoneCode, mLongitude, mLatitude;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call in onViewCreatedMvp, so events stop once the bound views
		// are gone.
		EventBus.getDefault().unregister(this);

	}

	@Override
	protected int setLayoutResId() {
		return R.layout.custom_frag;
	}

	@Override
	public void setImmersion() {
		getImmersion().setTitleBar(mHeadLlyt, true);
	}

	@Override
	protected void lazyLoadData() {
		// Passes isDefault true, so an incomplete saved location falls back to a device location
		// lookup.
		refreshSwitchStoreList(AppConfig.getSelectedLocation().getSelectedCityPhoneCode(),
							   AppConfig.getSelectedLocation().getSelectedLongitude(),
							   AppConfig.getSelectedLocation().getSelectedLatitude(),
							   true);
		// Uses the cached tab JSON when there is one. Otherwise it fetches the tabs from the network.
		if (StringUtils.isEmpty(AppPrefUtil.getTemplateTabJson(mContext))) {
			getPresenter().getTemplateTabList(AppConfig.getHomePageId(), mPageType);
		} else {
			getDataSuccess(new Gson().fromJson(AppPrefUtil.getTemplateTabJson(mContext), TemplateTabListBean.class));
		}
	}

	@Override
	protected void onViewCreatedMvp() {
		// Sticky subscribers such as DeliveryAddressEvent receive the last posted sticky event
		// right at registration.
		EventBus.getDefault().register(this);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Records visibility globally in both cases, but posts HomeVisibleEvent only when the page
		// becomes visible.
		if (isVisibleToUser) {
			AppPrefUtil.setPageVisible(true);
			EventBus.getDefault().post(new HomeVisibleEvent());
		} else {
			AppPrefUtil.setPageVisible(false);
		}
	}

	/**
	 * Builds a fresh adapter on every load. Clearing the tab listeners first stops getDataSuccess
	 * from piling up one more OnTabSelectedListener per reload.
	 */
	private void setPageAdapter() {
		tabLayout.removeAllTabs();
		tabLayout.clearOnTabSelectedListeners();
		pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCanScroll(true);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
	}

	@NonNull
	@Override
	public CustomFragmentPresenter createPresenter() {
		return new CustomFragmentPresenter(mContext);
	}

	/**
	 * The scan, search and location icons become visible only when a store is selected; otherwise
	 * they keep their layout default.
	 */
	private void initTitle() {
		setImmersion();
		if (AppConfig.isStoreSelected()) {
			homeHeaderTitleTv.setText(AppConfig.store.getStoreName());
			scanIv.setVisibility(View.VISIBLE);
			searchIv.setVisibility(View.VISIBLE);
			locationIv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Releases the current adapter's fragments before requesting new tabs, whose success replaces
	 * the adapter. isDefault false sends the given location to the presenter even when parts of it
	 * are empty.
	 */
	private void refreshHomeData(String storeName, String cityPhoneCode, String longitude, String latitude) {
		showRequestLoading();
		homeHeaderTitleTv.setText(storeName);
		releaseOldFragmentsAfterSwitchStore();
		getPresenter().getTemplateTabList(AppConfig.getHomePageId(), mPageType);
		refreshSwitchStoreList(cityPhoneCode, longitude, latitude, false);
	}

	/**
	 * 请求可切换的门店列表
	 *
	 * @param cityPhoneCode 城市code
	 * @param longitude     经度
	 * @param latitude      纬度
	 */
	private void refreshSwitchStoreList(String cityPhoneCode, String longitude, String latitude, boolean isDefault) {
		// Only a default call with an incomplete location uses the device locator. For example,
		// ("", "", "", true) locates the device, while ("X", "", "", false) requests with empty
		// coordinates and caches only the city code.
		if (isLocationInfoCompleted(cityPhoneCode, longitude, latitude) || !isDefault) {
			// A cached field is overwritten only by a non-empty new value. A partial update keeps the
			// earlier cached fields, while the request still uses the arguments as passed.
			if (!StringUtils.isEmpty(cityPhoneCode)) {
				this.mCityPhoneCode = cityPhoneCode;
			}
			if (!StringUtils.isEmpty(longitude)) {
				this.mLongitude = longitude;
			}
			if (!StringUtils.isEmpty(latitude)) {
				this.mLatitude = latitude;
			}

			getPresenter().getSwitchStoreList(cityPhoneCode, longitude, latitude);
		} else {
			getEnableSwitchStoreListByLbs();
		}
	}

	/**
	 * 通过定位信息，查询可切换的门店
	 */
	private void getEnableSwitchStoreListByLbs() {
		// Overwrites all three cached fields with the located values before asking the presenter
		// for stores.
		LbsLocator.init();
		LbsLocator.locate(mContext, new LdyLBSCallback() {
			@Override
			public void locationData(final AmapLocationInfo locationInfo) {
				mCityPhoneCode = locationInfo.getCityPhoneCode();
				mLongitude = String.valueOf(locationInfo.getLongitude());
				mLatitude = String.valueOf(locationInfo.getLatitude());
				getPresenter().getSwitchStoreList(mCityPhoneCode, mLongitude, mLatitude);
			}
		});
	}

	/**
	 * True only when all three values are non-empty.
	 */
	private boolean isLocationInfoCompleted(String cityPhoneCode, String longitude, String latitude) {
		return !StringUtils.isEmpty(cityPhoneCode)
				&& !StringUtils.isEmpty(longitude)
				&& !StringUtils.isEmpty(latitude);
	}

	private void showAddressToast(String address) {
		if (!StringUtils.isEmpty(address)) {
			AppConfig.isAddressShowing = true;
			locationBgTv.setText(String.format("送至：%s", address));
			showLocation();
			// Dropping a pending hide before queueing a new one restarts the 10-second countdown,
			// so repeated addresses do not hide the banner early.
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 10000);
		}
	}

	/**
	 * Message 1 is the timed hide of the address banner queued by showAddressToast.
	 */
	private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					hideLocation();

					AppConfig.isAddressShowing = false;
					break;
			}
			return false;
		}
	});

	/**
	 * Shrinks and fades the banner to zero over one second and then sets it GONE. The null check
	 * covers the case where unbind has cleared the field before the animation ends.
	 */
	private void hideLocation() {

		ObjectAnimator animx = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 1.0f, 0f);
		ObjectAnimator animy = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 1.0f, 0f);
		ObjectAnimator animAlpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 1f, 0f);

		AnimatorSet ldyAnimatary = new AnimatorSet();
		ldyAnimatary.playTogether(animx, animy, animAlpha);
		ldyAnimatary.setDuration(1000);
		ldyAnimatary.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (locationBgTv != null) {
					locationBgTv.setVisibility(View.GONE);
				}
			}
		});
		ldyAnimatary.start();
	}

	private void showLocation() {

		// Made visible before scaling up from zero; a GONE view would play the animation unseen.
		locationBgTv.setVisibility(View.VISIBLE);

		ObjectAnimator animx = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 0, 1.0f);
		ObjectAnimator animy = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 0, 1.0f);
		ObjectAnimator animAlpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 0, 1f);
		AnimatorSet ldyAnimatary = new AnimatorSet();
		ldyAnimatary.playTogether(animx, animy, animAlpha);
		ldyAnimatary.setDuration(1000);

		ldyAnimatary.start();
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		if (isGoAutoRefresh() && mStoreEvent != null) {
			refreshHomeData(mStoreEvent.getStoreName(),
							mStoreEvent.getCityPhoneCode(),
							mStoreEvent.getLongitude(),
							mStoreEvent.getLatitude());
			autoRefreshSuccess();
			mStoreEvent = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isGoAutoRefresh() && mStoreEvent != null) {
			refreshHomeData(mStoreEvent.getStoreName(),
							mStoreEvent.getCityPhoneCode(),
							mStoreEvent.getLongitude(),
							mStoreEvent.getLatitude());
			autoRefreshSuccess();
			mStoreEvent = null;
		}
	}

	/**
	 * 切换门店
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StoreSwitchEvent storeEvent) {
		// Applies the switch at once only when the page is visible to the user and the app is in
		// the foreground. Otherwise it keeps the event and calls autoRefresh, which onVisible or
		// onResume later follows with autoRefreshSuccess.
		if (getUserVisibleHint() && AppUtils.isAppForeground()) {
			refreshHomeData(storeEvent.getStoreName(),
							storeEvent.getCityPhoneCode(),
							storeEvent.getLongitude(),
							storeEvent.getLatitude());
		} else {
			mStoreEvent = storeEvent;
			autoRefresh();
		}
	}

	/**
	 * 切换定位地址
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(DeliveryAddressEvent deliveryAddressEvent) {
		if (!StringUtils.isEmpty(deliveryAddressEvent.getAddress())) {
			showAddressToast(deliveryAddressEvent.getAddress());
		}
		// isDefault false sends the event's location to the presenter as given, even when it is
		// partial.
		refreshSwitchStoreList(deliveryAddressEvent.getCityPhoneCode(),
							   deliveryAddressEvent.getLongitude(),
							   deliveryAddressEvent.getLatitude(),
							   false);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
	public void onEvent(LocationHideEvent locationHideEvent) {
		// Cancels the pending timed hide as well, so the banner is not animated out twice; the
		// showing flag is cleared whether or not it was visible.
		if (locationBgTv.isShown()) {
			hideLocation();
			mHandler.removeMessages(1);
		}
		AppConfig.isAddressShowing = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HomeInitEvent event) {
		if (isFirst) {
			isFirst = false;
			// A located city picks the new header; otherwise the old header is shown with the
			// business name.
			if (AppPrefUtil.isCityLocated(mContext)) {
				mHeadlayout.setVisibility(View.VISIBLE);
				mHeadOldLayout.setVisibility(View.GONE);
				// A pivot at the top-left corner makes the banner scale in and out from that
				// corner.
				locationBgTv.setPivotX(0);
				locationBgTv.setPivotY(0);
				initTitle();
				// The saved default address is four comma-separated parts in the order city code,
				// address, longitude, latitude. Any other part count, such as an address that
				// itself contains a comma, falls back to locating the device.
				String[] address = AppPrefUtil.getDefaultDeliveryAddress(mContext).split(",");
				if (address != null && address.length == 4) {
					getDefaultDeliverySuccess(address[1], address[0], address[2], address[3]);
				} else {
					refreshSwitchStoreList("", "", "", true);
				}
			} else {
				mHeadlayout.setVisibility(View.GONE);
				mHeadOldLayout.setVisibility(View.VISIBLE);
				if (AppConfig.isStoreSelected() && !StringUtils.isEmpty(AppConfig.store.getBusinessName())) {
					headerTitleTv.setText(AppConfig.store.getBusinessName());
				}
			}
		}
	}

	@Override
	public void getDataSuccess(TemplateTabListBean templateTabListBean) {
		setPageAdapter();
		pagerAdapter.setData(templateTabListBean.getTemplateTabList());
		if (templateTabListBean.getTemplateTabList().size() == 1) {
			tabLayout.setVisibility(View.GONE);
		} else {
			tabLayout.setVisibility(View.VISIBLE);
			if (templateTabListBean.getTemplateTabList().size() > TAB_FIXED_MAX_SIZE) {
				tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			} else {
				tabLayout.setTabMode(TabLayout.MODE_FIXED);
			}
		}
		// Tabs with a picture URL get an ImageView as their custom view, sized to the tab's
		// picWidth in dp and the full bar height.
		for (int i = 0; i < pagerAdapter.getList().size(); i++) {
			if (!StringUtils.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
				final TabListBean tabBean = pagerAdapter.getList().get(i);
				final ImageView tabImage = new ImageView(getContext());
				tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				tabImage.setLayoutParams(new ViewGroup.LayoutParams
												 (DensityUtil.dpToPx(getContext(), NumberUtil.toInt(tabBean.getPicWidth())),
												  ViewGroup.LayoutParams.MATCH_PARENT));
				// Loading inside the layout listener waits until the view has a size, and loads
				// again on each later layout change.
				tabImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

					@Override
					public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
						ImageLoaderHelper.getInstance().loadImage(tabBean.getTabPicUrl(), tabImage);
					}
				});
				// Tab i matches list item i, because setupWithViewPager built the tabs from this
				// same adapter.
				tabLayout.getTabAt(i).setCustomView(tabImage);
			}
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				TabTrackUtils.onTabSelected();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		TabLayoutUtils.adjustIndicator(tabLayout, 36);
		// Posted so that selection runs after the tab bar has laid out its tabs; with a single tab
		// the bar is hidden and nothing is selected.
		if (templateTabListBean.getTemplateTabList().size() > 1) {
			tabLayout.post(new Runnable() {
				@Override
				public void run() {
					tabLayout.getTabAt(0).select();
				}
			});
		}
	}

	@Override
	public void getDataError() {
		ToastUtil.show(getContext(), "暂无相关内容~");
		setPageAdapter();
		if (tabLayout != null) {
			tabLayout.removeAllTabs();
			tabLayout.setVisibility(View.GONE);
		}
		pagerAdapter.setData(new ArrayList<TabListBean>());
	}

	@Override
	public void getEnableSwitchStoreListSuccess(SwitchStoreListBean storeListBean) {
		this.storeListBean = storeListBean;
		if (storeListBean == null) {
			titleArrowIv.setVisibility(View.GONE);
		} else {
			titleArrowIv.setVisibility(
					CollectionUtil.isEmpty(storeListBean.getStoreList()) ? View.GONE : View.VISIBLE);
			ArrayList<SwitchStoreBean> storeList = storeListBean.getServiceStoreList();
			if (!CollectionUtil.isEmpty(storeList)) {
				String storeName = storeList.get(0).getStoreName();
				if (!StringUtils.isEmpty(storeName)) {
					homeHeaderTitleTv.setText(storeName);
				}
			}
		}
	}

	@Override
	public void switchStoreSuccess(JsonResult jsonResponse) {
		showRequestLoading();
		try {
			String storeId = jsonResponse.getString("storeId");
			String storeName = jsonResponse.getString("storeName");
			String guiderId = jsonResponse.getString("guiderId");
			String guiderNick = jsonResponse.getString("guiderNick");
			UserBean userInfo = new UserBean();
			userInfo.setStoreId(storeId);
			userInfo.setStoreName(storeName);
			userInfo.setGuiderId(guiderId);
			userInfo.setGuiderNick(guiderNick);
			AppConfig.updateUser(userInfo);
			UserStoreManager.getInstance().onStoreSwitched(storeId);

			StoreSwitchEvent storeEvent = new StoreSwitchEvent();
			storeEvent.setStoreId(storeId);
			storeEvent.setStoreName(storeName);
			// Carries the cached location, so the reload requests stores near the last known
			// position.
			storeEvent.setCityPhoneCode(mCityPhoneCode);
			storeEvent.setLongitude(mLongitude);
			storeEvent.setLatitude(mLatitude);
			EventBus.getDefault().post(storeEvent);
		} catch (JSONException e) {
			e.printStackTrace();
			dismissRequestLoading();
		}
	}

	@Override
	public void getDefaultDeliverySuccess(String address, String cityPhoneCode, String longitude, String latitude) {
		if (!StringUtils.isEmpty(address)) {
			showAddressToast(address);
		}
		// isDefault true lets an incomplete default address fall back to locating the device.
		refreshSwitchStoreList(cityPhoneCode, longitude, latitude, true);

	}

	@OnClick({R.id.home_header_title_tv, R.id.location_iv, R.id.scan_iv, R.id.header_right_iv, R.id.header_left_iv, R
			.id.search_iv, R.id.title_arrow_iv})
	public void onClick(final View v) {
		// The new header's icons and the old header's left and right icons map to the same
		// actions, so either header works with this one handler.
		switch (v.getId()) {
			case R.id.home_header_title_tv:
			case R.id.title_arrow_iv:
				// A picked store starts the switch request, whose result arrives in
				// switchStoreSuccess.
				new SwitchStorePop(mContext, new SwitchStorePop.ISelectStoreListener() {
					@Override
					public void result(SwitchStoreBean store) {
						showRequestLoading();
						getPresenter().switchStore(store.getStoreId());
					}
				}).show(mHeadlayout, storeListBean, mLongitude, mLatitude);
				break;
			case R.id.header_left_iv:
			case R.id.search_iv:
				MobclickAgent.onEvent(mContext, "storeSearchEvent");
				RouteHelper.openSearch(mContext, "");
				break;
			case R.id.header_right_iv:
			case R.id.scan_iv:
				// A stored preference chooses between the scan-and-buy screen and the plain
				// scanner camera.
				if (AppPrefUtil.isScanBuyMode(mContext)) {
					startActivity(new Intent(mContext, ScanBuyActivity.class), false);
				} else {
					startActivity(new Intent(mContext, ScannerCameraActivity.class), false);
				}
				break;
			case R.id.location_iv:
				startActivity(new Intent(mContext, HomeAddressSwitchActivity.class));
				break;
		}
	}

	/**
	 * Releases every non-null fragment cached by the adapter's superclass, then calls finishUpdate
	 * once after the loop. Any exception, including a missing field, is logged and ignored, and
	 * the fragments stay in place.
	 */
	private void releaseOldFragmentsAfterSwitchStore() {
		if (pagerAdapter != null && viewPager != null) {
			try {
				// 通过反射取出适配器父类缓存的 fragment，逐个释放
				Field mFragments = pagerAdapter.getClass().getSuperclass().getDeclaredField("mFragments");
				mFragments.setAccessible(true);
				ArrayList<Fragment> fragmentList = (ArrayList<Fragment>) mFragments.get(pagerAdapter);
				if (fragmentList != null) {
					int itemCount = fragmentList.size();
					for (int position = 0; position < itemCount; position++) {
						if (fragmentList.get(position) != null)
							pagerAdapter.releaseFragment(viewPager, position, fragmentList.get(position));
					}
					pagerAdapter.finishUpdate(viewPager);
				}
			} catch (Exception e) {
				LogUtil.print(String.format("门店切换时，释放之前的fragment出现异常%s", e.getMessage()));
				e.printStackTrace();
			}
		}
	}

}
