/*
 * Tests the paged home module list by hosting MultHomePageFragment in a bare activity, or in
 * MainActivity, against the local backend. Preferences such as isForceRefresh are set before
 * opening. RxJava's computation scheduler can be swapped for a TestScheduler so that delays pass
 * only when the test advances them. Waits combine sleeping with idling the main looper, because
 * answers arrive on other threads.
 */
package app.zalletix.view.homepage;

import static app.zalletix.TestSupport.await;
import static app.zalletix.TestSupport.backend;
import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.TestSupport;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.utils.AppPrefUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment;

import com.u1city.androidframe.common.prefs.SpUtil;
import com.u1city.androidframe.utils.json.JsonUtil;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MultHomePageTest {
    private ActivityController<? extends FragmentActivity> ac;
    private FragmentActivity act;
    private RecyclerView rv;

    /**
     * A bare FragmentActivity has no content view yet, so rv stays null here until open looks it
     * up again.
     */
    private void start(Class<? extends FragmentActivity> c) throws Exception {
        backend();
        ac = Robolectric.buildActivity(c).setup();
        act = ac.get();
        rv = act.findViewById(R.id.home_mult_page_rv);
    }

    private void open(String templateId) throws Exception {
        start(FragmentActivity.class);
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MultHomePageFragment.newInstance(templateId)).commitNow();
        idleAfter(0);
        rv = act.findViewById(R.id.home_mult_page_rv);
    }

    private List<BaseDataBean> data() {
        return ((BaseRecyclerAdapter) rv.getAdapter()).getData();
    }

    private void set(String key, String value) {
        SpUtil.putString(App.getContext(), key, value);
    }

    private void waitSize(final int size) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return data().size() == size;
            }
        });
    }

    private void scrollToEnd() throws Exception {
        // Bringing the last row into view makes the list ask for the next page once the looper is
        // idled.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idleAfter(0);
    }

    /**
     * The sleep gives background answers time to arrive; idle then runs the main-thread work they
     * posted.
     */
    private void idleAfter(long ms) throws Exception {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SwipeRefreshLayout pull() throws Exception {
        SwipeRefreshLayout srl = act.findViewById(R.id.home_mult_page_srl);
        // setRefreshing(true) shows the spinner without calling the listener. The private
        // mListener is therefore read by reflection and called, as a user pull would call it.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        idleAfter(0);
        return srl;
    }

    @After
    public void tearDown() {
        ac.pause().stop().destroy();
        // Without this reset the TestScheduler hook would stay installed for later tests.
        RxJavaHooks.reset();
    }

    // cache first, the server's page 500 ms later and cached; paging to total 25, footer and its broadcast, scroll-to-top
    @Test
    public void cachedThenServerPagesThenFooter() throws Exception {
        set("isForceRefresh", "1");
        // The cached page for template 601 holds one module titled "C", with total 1.
        AppPrefUtil.saveHomeCache("{\"Result\":{\"total\":1,\"homeDataList\":[{\"title\":\"C\"}]}}", "601");
        final TestScheduler ts = new TestScheduler();
        // From here on, every computation-scheduler delay waits for advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            public Scheduler call(Scheduler s) {
                return ts;
            }
        });
        open("601");
        // At 499 ms no server request has been made, so only the cached "C" shows. One more
        // millisecond reaches 500, and the server's first page of 10 replaces it.
        ts.advanceTimeBy(499, MILLISECONDS);
        idleAfter(10);
        idleAfter(300);
        assertEquals("C", data().get(0).getTitle());
        ts.advanceTimeBy(1, MILLISECONDS);
        waitSize(10);
        assertEquals("春季上新", data().get(0).getTitle());
        assertTrue(AppPrefUtil.getHomeCache("601").contains("春季上新"));
        // Each scroll to the end loads one more page: 10, then 20, then 25, where the total is
        // reached and loading stops.
        scrollToEnd();
        waitSize(20);
        scrollToEnd();
        waitSize(25);
        assertFalse((Boolean) ReflectionHelpers.getField(rv.getAdapter(), "loadMoreEnabled"));
        // 26 rows: the 25 modules plus one footer row at position 25.
        assertEquals(26, rv.getAdapter().getItemCount());
        scrollToEnd();
        ((ViewGroup) rv.findViewHolderForAdapterPosition(25).itemView).getChildAt(0).performClick();
        List<Intent> sent = shadowOf(act.getApplication()).getBroadcastIntents();
        assertEquals("ACTION_TO_GOODS_FRAGMENT", sent.get(sent.size() - 1).getAction());
        // The scroll-to-top button shows while the list is scrolled down. Clicking it makes
        // position 0 the first visible row again.
        View top = act.findViewById(R.id.home_mult_page_fab_iv);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        idleAfter(0);
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    // a guest on first launch: the home tab, built without a template id, shows the server's default template
    @Test
    public void homeTabShowsDefaultTemplate() throws Exception {
        // No template id and no logged-in user, so the home tab gets the server's default
        // template.
        start(MainActivity.class);
        waitSize(10);
        assertEquals("春季上新", data().get(0).getTitle());
    }

    // the customer's unread coupons: a tap opens the detail, "more" the list; a pull in the cache window asks nothing
    @Test
    public void couponDialogAndCacheWindow() throws Exception {
        // A fresh backend restores the unread coupons that this test uses up.
        TestSupport.freshBackend();
        AppConfig.saveUser(JsonUtil.getGson().fromJson("{customerId:10001,storeId:'2001'}", UserBean.class));
        set("isForceRefresh", "0");
        set("homeRefreshMin", "5");
        open("602");
        waitSize(3);
        // The item count equals the 3 modules, so no footer row is shown here.
        assertEquals(3, rv.getAdapter().getItemCount());
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.coupon_rv) != null) dialog = d;
        }
        RecyclerView coupons = dialog.findViewById(R.id.coupon_rv);
        assertEquals(2, coupons.getAdapter().getItemCount());
        // Tapping the second coupon opens its detail with that coupon's record id and code, and it
        // dismisses the dialog. isHistoryCoupon defaults to true, so a missing extra fails the
        // check.
        coupons.getChildAt(1).performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(VoucherDetailNewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("CouponType", 0));
        assertEquals("7002", i.getStringExtra("recordId"));
        assertEquals("CP7002", i.getStringExtra("couponCode"));
        assertEquals(1, i.getIntExtra("useCouponTerminal", 0));
        assertFalse(i.getBooleanExtra("isHistoryCoupon", true));
        assertFalse(dialog.isShowing());
        dialog.findViewById(R.id.coupon_more_tv).performClick();
        assertEquals(NewCouponActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Emptying the cache exposes any answer, because a pull that reached the server would
        // refill it. An empty cache after 700 ms therefore means no request was made.
        AppPrefUtil.saveHomeCache("", "602");
        SwipeRefreshLayout srl = pull();
        idleAfter(700);
        assertEquals("", AppPrefUtil.getHomeCache("602"));
        assertFalse(srl.isRefreshing());
    }

    // a page or a pull that gets no answer ends the paging and the spinner: the server unreachable, a guest the server
    // does not refresh, no network
    @Test
    public void unansweredLoadsEndPagingAndSpinner() throws Exception {
        set("isForceRefresh", "1");
        open("601");
        waitSize(10);
        // From here on, requests go to port 1 on the loopback address.
        System.setProperty("zalletix.api.url", "http://127.0.0.1:1");
        scrollToEnd();
        // The failed next page must clear the adapter's private loading flag; otherwise this wait
        // times out.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !(Boolean) ReflectionHelpers.getField(rv.getAdapter(), "loading");
            }
        });
        final SwipeRefreshLayout srl = pull();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !srl.isRefreshing();
            }
        });
        set("isForceRefresh", "0");
        // With isForceRefresh "0", and later with no active network, the pull must already be over
        // after a single idle.
        assertFalse(pull().isRefreshing());
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(pull().isRefreshing());
    }
}
