package app.zalletix.view.homepage.newmain.ann;

/**
 * Tab identifiers for the six-tab layout, numbered 1 to 6 in display order; FOUND exists only
 * here.
 */
public @interface TabTypeAnn {
    int
            HOME = 1,
            GOODS = 2,
            PROXY = 3,
            FOUND = 4,
            SHOP_CART = 5,
            ME = 6;
}
