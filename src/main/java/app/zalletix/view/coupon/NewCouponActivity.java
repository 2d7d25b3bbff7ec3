/*
 * A new-coupon page with no behaviour beyond SimplePageActivity.
 */
package app.zalletix.view.coupon;

import app.zalletix.base.SimplePageActivity;

public class NewCouponActivity extends SimplePageActivity {
}
