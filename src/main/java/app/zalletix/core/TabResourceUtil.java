/*
 * Gives the bottom tabs' default titles from string arrays and their normal and selected icon
 * pairs, for the five-tab and six-tab layouts.
 */
package app.zalletix.core;

import app.zalletix.R;

/** Default tab titles and {normal, selected} icons, in tab type order. */
public class TabResourceUtil {
    public static String[] getTabTitles(boolean isSix) {
        return App.getContext().getResources().getStringArray(isSix ? R.array.tab_titles_six : R.array.tab_titles_five);
    }

    public static int[][] getTabIcons(boolean isSix) {
        int[] home = {R.drawable.ic_tab_home_normal, R.drawable.ic_tab_home_selected};
        int[] goods = {R.drawable.ic_tab_goods_normal, R.drawable.ic_tab_goods_selected};
        int[] store = {R.drawable.ic_tab_store_normal, R.drawable.ic_tab_store_selected};
        int[] found = {R.drawable.ic_tab_found_normal, R.drawable.ic_tab_found_selected};
        int[] cart = {R.drawable.ic_tab_cart_normal, R.drawable.ic_tab_cart_selected};
        int[] me = {R.drawable.ic_tab_me_normal, R.drawable.ic_tab_me_selected};
        // The five-tab list leaves out "found". Entry i must match title i in the chosen array, so
        // the arrays and this order must change together.
        return isSix ? new int[][]{home, goods, store, found, cart, me} : new int[][]{home, goods, store, cart, me};
    }
}
