// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.display;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
