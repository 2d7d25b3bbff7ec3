/*
 * An empty subclass: all of its behaviour comes from SimplePageFragment.
 */
package app.zalletix.view.shopcart;

import app.zalletix.base.SimplePageFragment;

public class ShopCartFragment extends SimplePageFragment {
}
