// Stand-in for the Umeng analytics SDK, which is not served: records pages and events in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> records = new ArrayList<>();

    public static void onResume(Context context) {
        records.add("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        records.add("pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        records.add("event " + eventId);
    }
}
