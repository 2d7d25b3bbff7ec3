/*
 * Groups phone brand name constants in a package-private, source-retained annotation type, so they
 * are used only as compile-time constants within the badge package.
 */
package welrevio.umengcenter.push.badge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 手机品牌
 */
@Retention(RetentionPolicy.SOURCE)
@interface MobileBrand {
    String HUAWEI = "";
    String XIAOMI = "";
    String OPPO = "OPPO";
    String VIVO = "vivo";
    String LG = "";
    String MEIZU = "";
    String ZTE = "";
    String LENOVO = "LENOVO";
    String SAMSUNG = "samsung";
    String LETV = "Letv";
    String YULONG = "YuLong";
    String SONY = "Sony";
}
