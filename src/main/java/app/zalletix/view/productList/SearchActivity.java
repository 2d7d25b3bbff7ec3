/*
 * Declares no members, so it acts exactly like SimplePageActivity.
 */
package app.zalletix.view.productList;

import app.zalletix.base.SimplePageActivity;

public class SearchActivity extends SimplePageActivity {
}
