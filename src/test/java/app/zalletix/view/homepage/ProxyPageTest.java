/*
 * Robolectric tests of the proxy home page fragment inside MainActivity, driven against backend()
 * and a logged-in customer 10001. start() seeds preferences and the user before MainActivity is
 * built, selects its third bottom tab and keeps the ProxyPageFragment in p; every other helper
 * reads views through p. Loads finish asynchronously, so each check on server data polls with
 * await until it holds, and the store list is read from the fragment's private storeListBean by
 * reflection. tearDown destroys the activity and clears sticky EventBus events, which would
 * otherwise outlive the test on the default bus.
 */
package app.zalletix.view.homepage;

import static android.support.design.widget.TabLayout.*;
import static android.view.View.*;
import static app.zalletix.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.event.DeliveryAddressEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.view.homepage.proxy.ProxyPageFragment;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.SearchActivity;

import com.google.gson.Gson;
import com.u1city.androidframe.common.prefs.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProxyPageTest {
    /**
     * Kept so tearDown can take the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by start() from the fragment manager; v() and t() dereference it, so it must be set
     * before any view lookup.
     */
    private ProxyPageFragment p;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // Sticky events stay on the process-wide default bus; the address test leaves a
        // DeliveryAddressEvent there.
        EventBus.getDefault().removeAllStickyEvents();
    }

    // Proxy tab as a customer sees it: its store heads the header where nearer stores serve, server tabs fixed, 1 tab hidden, 5 scroll;
    // popup switch changes store, header, tabs, and the header keeps the chosen store once the store list answers.
    @Test
    public void showsStoreAndTabsAndSwitchesStore() throws Exception {
        // Comma-separated address saved as defaultDeliveryAddress; the address test expects the
        // same four-part shape back after a pick.
        start("0592,厦门市湖里区环岛东路,118.15,24.51");
        final TabLayout tabs = (TabLayout) v(R.id.sliding_tabs);
        // All three conditions must hold together, because the tabs, the title arrow and the store
        // list arrive from separate asynchronous loads.
        await(new Callable<Boolean>() {
            public Boolean call() {
                // serviceStores() ends each name with a space, so three names give a string with a
                // trailing space.
                return tabs.getTabCount() == 3 && v(R.id.title_arrow_iv).getVisibility() == VISIBLE && serviceStores().equals("中山路店 SM广场店 五缘湾店 ");
            }
        });
        assertEquals("中山路店", t(R.id.home_header_title_tv));
        // With three tabs the strip uses fixed mode, and tab index 2 carries an ImageView as its
        // custom view.
        assertEquals(MODE_FIXED, tabs.getTabMode());
        assertTrue(tabs.getTabAt(2).getCustomView() instanceof ImageView);
        // tabs(1) hands a one-entry list straight to getDataSuccess without the backend; a single
        // tab hides the whole strip.
        tabs(1);
        assertEquals(GONE, tabs.getVisibility());
        // Five entries make the strip visible again and switch it to scrollable mode.
        tabs(5);
        assertEquals(VISIBLE, tabs.getVisibility());
        assertEquals(MODE_SCROLLABLE, tabs.getTabMode());

        // Held to prove by identity that switching store builds a new pager adapter.
        final Object old = pager().getAdapter();
        v(R.id.home_header_title_tv).performClick();
        // Clicking the header title opens a popup whose content view is a RecyclerView.
        RecyclerView rv = (RecyclerView) shadowOf(App.getContext()).getLatestPopupWindow().getContentView();
        // The popup content is not laid out here, so it is measured with spec 0 (unspecified) and
        // laid out to 500 by 1000 by hand; without this getChildAt returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 500, 1000);
        // Row index 1 is clicked; the following wait expects store id 2003 as the result.
        rv.getChildAt(1).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "2003".equals(AppConfig.getStoreId()) && pager().getAdapter() != old && tabs.getTabCount() == 3
                        && serviceStores().equals("五缘湾店 SM广场店 ");
            }
        });
        assertEquals("五缘湾店", t(R.id.home_header_title_tv));
        // The switch must update the in-memory customer and also the JSON saved under the
        // "customer" preference key.
        assertEquals("2003", AppConfig.customer.getStoreId());
        assertTrue(SpUtil.getString(App.getContext(), "customer").contains("\"storeId\":\"2003\""));
    }

    // Stored default address on HomeInitEvent, then another address chosen in HomeAddressSwitchActivity: banner, the stores serving it
    // after the customer's own, which the header keeps.
    @Test
    public void deliveryAddressesPickTheStore() throws Exception {
        start("0592,厦门市思明区莲前西路2号,118.123,24.479");
        // The banner shows the prefix followed by the stored address.
        awaitText(R.id.location_bg_tv, "送至：厦门市思明区莲前西路2号");
        awaitServices("中山路店 SM广场店 ");
        assertEquals("中山路店", t(R.id.home_header_title_tv));
        assertEquals(VISIBLE, v(R.id.location_bg_tv).getVisibility());

        // clickFor confirms MainActivity started the switcher and returns its intent, so the
        // activity is built with the extras MainActivity put there.
        final HomeAddressSwitchActivity a = Robolectric.buildActivity(HomeAddressSwitchActivity.class, clickFor(R.id.location_iv, HomeAddressSwitchActivity.class)).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.address_lv);
        // The address adapter is set only after an asynchronous load, so the count is read once it
        // exists.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getCount());
        // performItemClick with a null view, position 1 and id 1 picks the second address.
        list.performItemClick(null, 1, 1);
        assertTrue(a.isFinishing());
        // The pick is saved in the same comma-separated form that start() writes.
        assertEquals("0592,厦门市集美区杏林湾路1号,118.056,24.589", SpUtil.getString(App.getContext(), "defaultDeliveryAddress"));
        assertNotNull(EventBus.getDefault().getStickyEvent(DeliveryAddressEvent.class));
        // The banner on the main fragment updates from the pick without going back to
        // MainActivity.
        assertEquals("送至：厦门市集美区杏林湾路1号", t(R.id.location_bg_tv));
        awaitServices("中山路店 集美学村店 ");
        assertEquals("中山路店", t(R.id.home_header_title_tv));
    }

    // Scan button opens the scanner (scanBuyMode 0); the typed code opens the search.
    @Test
    public void scanOpensSearch() throws Exception {
        start("");
        awaitText(R.id.home_header_title_tv, "中山路店");
        // Built from the intent MainActivity started, so any scan mode extra it set is passed
        // along.
        ScannerCameraActivity s = Robolectric.buildActivity(ScannerCameraActivity.class, clickFor(R.id.scan_iv, ScannerCameraActivity.class)).setup().get();
        ((EditText) s.findViewById(R.id.scan_code_et)).setText("6901234567890");
        s.findViewById(R.id.scan_ok_btn).performClick();
        // Taken from the scanner's own shadow, not from MainActivity's.
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("6901234567890", i.getStringExtra("keyword"));
    }

    /**
     * Order matters: backend, preferences and the saved user must exist before MainActivity is
     * built, because setup() runs its creation with them.
     */
    private void start(String address) throws Exception {
        backend();
        SpUtil.putString(App.getContext(), "isCityLocated", "1");
        SpUtil.putString(App.getContext(), "defaultDeliveryAddress", address);
        // Gson's default lenient parsing accepts the unquoted key, giving a user with only
        // customerId set.
        AppConfig.saveUser(new Gson().fromJson("{customerId:10001}", UserBean.class));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tl)).getTabAt(2).select();
        // Scans every attached fragment; if several match, the last one wins.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ProxyPageFragment) p = (ProxyPageFragment) f;
        }
    }

    /**
     * Returns the started intent so the caller can build the next screen from it.
     */
    private Intent clickFor(int id, Class<?> screen) {
        v(id).performClick();
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Builds n entries, the first with templateId 601 and the rest 602; for n = 3 that is 601,
     * 602, 602.
     */
    private void tabs(int n) {
        String s = "{templateTabList:[{templateId:'601'}";
        for (int i = 1; i < n; i++) s += ",{templateId:'602'}";
        p.getDataSuccess(new Gson().fromJson(s + "]}", TemplateTabListBean.class));
    }

    private void awaitText(final int id, final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(t(id));
            }
        });
    }

    private void awaitServices(final String names) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return names.equals(serviceStores());
            }
        });
    }

    /** The names in the service list of the store list that the page holds, each followed by a space. */
    private String serviceStores() {
        // Null until the store list answer has arrived, which yields an empty string.
        SwitchStoreListBean list = ReflectionHelpers.getField(p, "storeListBean");
        String names = "";
        for (SwitchStoreBean store : list == null ? new ArrayList<SwitchStoreBean>() : list.getServiceStoreList()) {
            names += store.getStoreName() + " ";
        }
        return names;
    }

    private ViewPager pager() {
        return (ViewPager) v(R.id.viewpager);
    }

    private View v(int id) {
        return p.getView().findViewById(id);
    }

    /**
     * Casts to TextView, so passing the id of another view type throws ClassCastException.
     */
    private String t(int id) {
        return ((TextView) v(id)).getText().toString();
    }
}
