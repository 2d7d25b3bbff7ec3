// Stand-in for the Baidu Mobile Statistics SDK, which is not served: records page start/end in memory.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    public static final List<String> records = new ArrayList<>();

    public static void onPageStart(Context context, String page) {
        records.add("start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        records.add("end " + page);
    }
}
