// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.click;

import android.os.SystemClock;

public class FastClickAvoider {
    private final long interval;
    private long lastClick;

    public FastClickAvoider() {
        this(1000);
    }

    public FastClickAvoider(long interval) {
        this.interval = interval;
    }

    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
