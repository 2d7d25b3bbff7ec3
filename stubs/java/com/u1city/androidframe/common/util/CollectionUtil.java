// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.common.util;

import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> void remove(List<T> list, T item) {
        if (list != null) {
            list.remove(item);
        }
    }
}
