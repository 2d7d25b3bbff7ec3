package app.zalletix.utils;

import android.os.SystemClock;

import app.zalletix.core.App;

import com.umeng.analytics.MobclickAgent;

/** Tab visits for the analytics: a visit runs from one record() to the next. */
public class TabTrackUtils {
    private static long sVisitStart;

    public static void record() {
        if (sVisitStart != 0) {
            MobclickAgent.onEvent(App.getContext(), "tabVisit");
        }
        sVisitStart = SystemClock.elapsedRealtime();
    }

    public static void clear() {
        sVisitStart = 0;
    }

    public static void onTabSelected() {
        MobclickAgent.onEvent(App.getContext(), "templateTabSelected");
    }
}
