package app.zalletix.center;

import android.os.SystemClock;

import app.zalletix.utils.Kv;
import app.zalletix.view.shopcart.event.CartCountEvent;

import org.greenrobot.eventbus.EventBus;

/** Asks the main screen to reload the cart badge (CartCountEvent type 23). */
public class CartRefreshManager {
    private static final long SCROLL_REFRESH_INTERVAL = 10000;
    private static final CartRefreshManager INSTANCE = new CartRefreshManager();
    private long lastScrollRefresh;

    public static CartRefreshManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        EventBus.getDefault().post(new CartCountEvent(Kv.create("eventType", 23)));
    }

    /** Refreshes at most once per interval while lists are scrolled. */
    public void onListScroll() {
        long now = SystemClock.elapsedRealtime();
        if (lastScrollRefresh == 0 || now - lastScrollRefresh >= SCROLL_REFRESH_INTERVAL) {
            lastScrollRefresh = now;
            refresh();
        }
    }
}
