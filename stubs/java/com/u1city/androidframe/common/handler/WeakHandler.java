// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler extends Handler {
    public WeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
