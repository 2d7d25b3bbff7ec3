package app.zalletix.view.homepage.newmain.ann;

/**
 * Five-tab variant without FOUND, so SHOP_CART and ME become 4 and 5; its values must not be mixed
 * with TabTypeAnn's.
 */
public @interface TabTypeAnnFive {
    int
            HOME = 1,
            GOODS = 2,
            PROXY = 3,
            SHOP_CART = 4,
            ME = 5;
}
