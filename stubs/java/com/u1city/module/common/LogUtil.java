// Stand-in for the maker's framework class of the same name, which is not served: debug logging.
package com.u1city.module.common;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
