/*
 * Drives MainActivity under Robolectric against the local backend. Each test launches it through
 * start, acts on it through helpers that post events, send broadcasts, press keys or click views,
 * then reads the selected tab, started activities, toasts or process kills. Most helpers idle the
 * main looper before returning, so queued work runs before a check. end tears the controller down
 * after each test.
 */
package app.zalletix.view;

import static android.view.KeyEvent.*;
import static app.zalletix.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.model.event.*;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.utils.Kv;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.view.shopcart.event.*;

import com.google.gson.Gson;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.u1city.androidframe.common.prefs.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * c and a are replaced on every start, and end nulls c, so one test can relaunch the activity
     * several times.
     */
    ActivityController<MainActivity> c;
    MainActivity a;

    void start() throws Exception {
        backend();
        a = (c = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    @After
    public void end() {
        if (c != null) c.pause().stop().destroy();
        c = null;
    }

    /**
     * ShadowProcess keeps kills recorded until they are cleared. The result therefore covers any
     * kill since the last clearKilledProcesses, not only one during end.
     */
    boolean killed() {
        end();
        return ShadowProcess.wasKilled(Process.myPid());
    }

    TabLayout tl() {
        return a.findViewById(R.id.main_tl);
    }

    View tab(int i) {
        return tl().getTabAt(i).getCustomView();
    }

    /**
     * Each entry reads "title:FragmentClass " with a trailing space. It pairs tab i with the i-th
     * fragment the manager holds, so the fragments must have been added in tab order.
     */
    String tabs() {
        String s = "";
        for (int i = 0; i < tl().getTabCount(); i++)
            s += ((TextView) tab(i).findViewById(R.id.tab_title_tv)).getText() + ":" + a.getSupportFragmentManager().getFragments().get(i).getClass().getSimpleName() + " ";
        return s;
    }

    /**
     * Posts on the default EventBus, idles the main looper, and returns the selected tab index.
     * post("") is used elsewhere just for that idle and that index.
     */
    int post(Object e) {
        EventBus.getDefault().post(e);
        shadowOf(Looper.getMainLooper()).idle();
        return tl().getSelectedTabPosition();
    }

    int send(String action) {
        a.sendBroadcast(new Intent(action));
        return post("");
    }

    /**
     * Idles first, then dispatches a back key-down event (action 0). The return is the number of
     * toasts shown so far in the test, not just those from this press.
     */
    int back() {
        post("");
        a.dispatchKeyEvent(new KeyEvent(0, KEYCODE_BACK));
        return ShadowToast.shownToastCount();
    }

    String next() {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    VideoViewHolder video() {
        VideoViewHolder h = new VideoViewHolder(LayoutInflater.from(a).inflate(R.layout.item_module_video, null));
        h.bind("v.mp4");
        h.getView(R.id.module_play_iv).performClick();
        return h;
    }

    boolean playing(VideoViewHolder h) {
        return h.<PLVideoTextureView>getView(R.id.module_video_view).isPlaying();
    }

    @Test // saved five-tab settings give their tabs in order; the server's settings, once saved, give six
    public void tabLayouts() throws Exception {
        // With IS_OPEN_FOUND "0", the saved five tabs keep their saved order. Each tab's fragment
        // follows its tabType: for example, 5 gives MeFragment and 3 gives ProxyPageFragment.
        SpUtil.putString(RuntimeEnvironment.getApplication(), "IS_OPEN_FOUND", "0");
        SpUtil.putString(RuntimeEnvironment.getApplication(), "fiveTabSettings", "[{title:'Me',tabType:5},{title:'Goods',tabType:2},{title:'Home',tabType:1},{title:'Cart',tabType:4},{title:'Store',tabType:3}]");
        start();
        assertEquals("Me:MeFragment Goods:GoodsClassFragment Home:CustomPageFragment Cart:ShopCartFragment Store:ProxyPageFragment ", tabs());
        assertEquals(R.drawable.ic_tab_me_selected, shadowOf(((ImageView) tab(0).findViewById(R.id.tab_icon_iv)).getDrawable()).getCreatedFromResId());
        // Tabs are built from saved settings, so the server's six tabs show only after this wait
        // and a relaunch.
        await(() -> !SpUtil.getString(a, "sixTabSettings").isEmpty());
        end();
        start();
        assertEquals("首页:CustomPageFragment 商品:GoodsFragment 门店:ProxyPageFragment 发现:FoundCustomPageFragment 购物车:ShopCartFragment 我的:MeFragment ", tabs());
    }

    @Test // logged out, the Me tab's buttons open login, register, and login in its code mode
    public void meTab() throws Exception {
        start();
        a.findViewById(R.id.me_login_btn).performClick();
        assertEquals(".view.login.LoginByAccountsActivity", next());
        a.findViewById(R.id.me_register_btn).performClick();
        assertEquals(".view.login.RegisterActivity", next());
        a.findViewById(R.id.me_code_login_btn).performClick();
        // Both login buttons open the same activity; only the isOpenWXLogin extra of 1 marks the
        // code mode. A missing extra reads as 0 and fails the check.
        Intent code = shadowOf(a).getNextStartedActivity();
        assertEquals(".view.login.LoginByAccountsActivity", code.getComponent().getShortClassName());
        assertEquals(1, code.getIntExtra("isOpenWXLogin", 0));
    }

    @Test // the logged-in customer's cart count shows on the cart tab, reloaded when the cart tab is chosen
    public void cartBadge() throws Exception {
        AppConfig.saveUser(new Gson().fromJson("{customerId:10001,mobile:'13800000000',storeId:'2001'}", UserBean.class));
        start();
        TextView b = tab(4).findViewById(R.id.tab_cart_tv);
        // isShown also requires every ancestor to be visible. The badge must therefore both read
        // "3" and actually be on screen.
        await(() -> "3".equals(b.getText().toString()) && b.isShown());
        assertEquals(View.GONE, a.findViewById(R.id.me_login_btn).getVisibility());
        b.setText("");
        tl().getTabAt(4).select();
        await(() -> "3".equals(b.getText().toString()));
    }

    @Test // back pops fragments, else toasts, and a second back within 2 s exits and kills; the exit broadcast finishes without killing
    public void exits() throws Exception {
        start();
        // The back stack entry makes the first back pop it without a toast, hence 0.
        a.getSupportFragmentManager().beginTransaction().add(new Fragment(), "f").addToBackStack(null).commit();
        assertEquals(0, back());
        assertEquals(1, back());
        // Waiting past the 2 s window makes the third back count as a first press again: it shows
        // a second toast and does not finish.
        Thread.sleep(2100);
        assertEquals(2, back());
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.click_more_time_to_exit_app), ShadowToast.getTextOfLatestToast());
        // This fourth press comes within 2 s of the third, so the activity finishes and the
        // process is marked killed.
        back();
        assertTrue(a.isFinishing());
        assertTrue(killed());
        ShadowProcess.clearKilledProcesses();
        start();
        send("com.android.u1city.shop.exit.notification");
        assertTrue(a.isFinishing());
        assertFalse(killed());
        start();
        post(new ActivityFinishEvent());
        assertTrue(a.isFinishing());
    }

    @Test // broadcasts, events and result 14 move to their tab; the saved tab comes back; StoreSwitchEvent shows the store
    public void reactions() throws Exception {
        start();
        tl().getTabAt(3).select();
        // Starting from tab 3, the order broadcast lands on tab 0 and the goods broadcast on tab
        // 1. CartResetEvent also returns to tab 0, and so does CartCountEvent with eventType 22.
        assertEquals(0, send("action_order_goto"));
        assertEquals(1, send("ACTION_TO_GOODS_FRAGMENT"));
        assertEquals(0, post(new CartResetEvent()));
        tl().getTabAt(3).select();
        assertEquals(0, post(new CartCountEvent(Kv.create("eventType", 22))));
        tl().getTabAt(2).select();
        // A started activity that answers with result code 14 also moves the selection, from tab 2
        // to tab 0.
        a.startActivityForResult(new Intent(), 1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 14, null);
        assertEquals(0, post(""));
        tl().getTabAt(5).select();
        Bundle s = new Bundle();
        c.saveInstanceState(s);
        end();
        a = (c = Robolectric.buildActivity(MainActivity.class).setup(s)).get();
        assertEquals(5, post(""));
        StoreSwitchEvent e = new StoreSwitchEvent();
        e.setStoreName("SM广场店");
        e.setShowDialog(true);
        post(e);
        assertEquals("SM广场店", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.store_name_tv)).getText());
    }

    @Test // the tracked video: another playing pauses it, volume keys change its voice, pause events pause it, full screen gives it back
    public void videos() throws Exception {
        start();
        VideoViewHolder h = video(), g = video();
        // After idling, only the video started last is playing, because starting g paused h.
        post("");
        assertFalse(playing(h));
        assertTrue(playing(g));
        a.dispatchKeyEvent(new KeyEvent(0, KEYCODE_VOLUME_UP));
        assertEquals(1f, g.<PLVideoTextureView>getView(R.id.module_video_view).getVolume(), 0);
        // A pause event naming h, which is not the tracked video, leaves g playing. A pause event
        // with null pauses g, and a play event for g resumes it.
        post(new VideoPlayEvent(false, h));
        assertTrue(playing(g));
        post(new VideoPlayEvent(false, null));
        assertFalse(playing(g));
        post(new VideoPlayEvent(true, g));
        assertTrue(playing(g));
        // Opening full screen and then closing it must put the video view back in the holder's own
        // layout, beside the play icon.
        g.getView(R.id.module_full_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.full_close_iv).performClick();
        post("");
        assertSame(g.getView(R.id.module_play_iv).getParent(), g.getView(R.id.module_video_view).getParent());
    }
}
