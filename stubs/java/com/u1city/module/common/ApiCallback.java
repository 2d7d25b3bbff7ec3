// Stand-in for the maker's framework class of the same name, which is not served: the callback of one API call.
package com.u1city.module.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class ApiCallback {
    protected final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(ApiResult result) throws Exception;

    public void onFail(ApiResult result) {
        if (context != null && !TextUtils.isEmpty(result.getMessage())) {
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(int failure) {
        onFailure(failure);
    }

    public void onFailure(int failure) {
        LogUtil.log("ApiCallback", "request failed: " + failure);
    }
}
