/*
 * Holds the coupons the server lists for the customer, which GetCouponDialog shows by name and
 * amount.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

public class NoReadCouponBean {
    private List<NoReadCoupon> couponList;

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    /**
     * One coupon; every field, amount included, stays as server text, so GetCouponDialog shows an
     * amount of "20" as "¥20".
     */
    public static class NoReadCoupon {
        private String couponType;
        private String recordId;
        private String couponCode;
        private String useCouponTerminal;
        private String couponName;
        private String amount;

        public String getCouponType() {
            return couponType;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
