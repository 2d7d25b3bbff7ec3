/*
 * Adds nothing to SimplePageFragment; every behaviour it has is inherited.
 */
package app.zalletix.view.product.productMenu;

import app.zalletix.base.SimplePageFragment;

public class GoodsClassFragment extends SimplePageFragment {
}
