/*
 * Declares no members, so it acts exactly like SimplePageFragment.
 */
package app.zalletix.view.product.productMenu;

import app.zalletix.base.SimplePageFragment;

public class GoodsFragment extends SimplePageFragment {
}
