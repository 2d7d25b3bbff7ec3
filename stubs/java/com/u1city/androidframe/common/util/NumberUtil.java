// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.util;

public class NumberUtil {
    public static int toInt(String text) {
        return toInt(0, text);
    }

    public static int toInt(int defValue, String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    public static int parseInt(int defValue, String text) {
        return toInt(defValue, text);
    }
}
