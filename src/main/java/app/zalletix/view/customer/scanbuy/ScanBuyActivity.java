/*
 * A scan-buy page with no behaviour beyond SimplePageActivity.
 */
package app.zalletix.view.customer.scanbuy;

import app.zalletix.base.SimplePageActivity;

public class ScanBuyActivity extends SimplePageActivity {
}
