/*
 * A string-keyed map of any values, which create starts with one entry.
 */
package app.zalletix.utils;

import java.util.HashMap;

public class Kv extends HashMap<String, Object> {
    public static Kv create(String key, Object value) {
        Kv kv = new Kv();
        kv.put(key, value);
        return kv;
    }
}
