/*
 * A voucher detail page with no behaviour beyond SimplePageActivity.
 */
package app.zalletix.view.coupon;

import app.zalletix.base.SimplePageActivity;

public class VoucherDetailNewActivity extends SimplePageActivity {
}
