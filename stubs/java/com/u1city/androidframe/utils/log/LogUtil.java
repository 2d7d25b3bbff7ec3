// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.utils.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "u1city";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }
}
