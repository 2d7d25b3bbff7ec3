/*
 * Pages the main tabs and builds their custom tab views. Each page is a fragment created from the
 * tab's class, with the resolved title as an argument. An empty tab title falls back to the
 * default array. setTabViewState restyles a tab's icon and title color for its selected state.
 * FragmentPagerAdapter keeps the fragments it creates, so getItem runs once per position while the
 * manager holds that fragment.
 */
package app.zalletix.view.homepage.newmain.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.newmain.entity.TabItemInfo;

import com.u1city.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.List;

/**
 * The main tabs' pages and tab views. A tab shows the icons of its tab type, or its icon address
 * from the settings when it has one.
 */
public class MainPageAdapter extends FragmentPagerAdapter {
    private final Activity activity;
    private final List<TabItemInfo> tabs;
    private final String[] titles;
    /**
     * Indexed by tab type minus one, then by state: [type - 1][0] is the unselected icon and [type
     * - 1][1] the selected one.
     */
    private final int[][] icons;

    public MainPageAdapter(Activity activity, FragmentManager fm, List<TabItemInfo> tabs, String[] titles, int[][] icons) {
        super(fm);
        this.activity = activity;
        this.tabs = tabs;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The fragment receives the resolved title, including any fallback, under the key title.
        args.putString("title", getPageTitle(position).toString());
        // Fragment.instantiate needs the class to be public and to have a public no-argument
        // constructor.
        return Fragment.instantiate(activity, tabs.get(position).getmFragment().getName(), args);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = tabs.get(position).getmTitle();
        // Example: with four default titles, an empty title at position 2 shows titles[2], while
        // an empty title at position 5 stays empty.
        return TextUtil.isEmpty(title) && position < titles.length ? titles[position] : title;
    }

    public View getTabView(int position) {
        // The view is inflated without a parent, so its root layout params are ignored. No icon is
        // set here until setTabViewState runs.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_main_tab, null);
        ((TextView) view.findViewById(R.id.tab_title_tv)).setText(getPageTitle(position));
        return view;
    }

    public void setTabViewState(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom view, i.e. tabs not built from getTabView, are left alone.
        if (view == null) {
            return;
        }
        TabItemInfo info = tabs.get(tab.getPosition());
        ImageView icon = view.findViewById(R.id.tab_icon_iv);
        if (!TextUtil.isEmpty(info.getmIconUrlBean())) {
            // A remote icon looks the same in both states, so for such tabs only the title color
            // shows selection.
            ImageLoaderHelper.getInstance().loadImage(info.getmIconUrlBean(), icon);
        } else if (info.getmTabType() >= 1 && info.getmTabType() <= icons.length) {
            // Example: with five icon rows, type 5 uses icons[4], while type 0 or 6 keeps whatever
            // image was there.
            icon.setImageResource(icons[info.getmTabType() - 1][selected ? 1 : 0]);
        }
        ((TextView) view.findViewById(R.id.tab_title_tv)).setTextColor(ContextCompat.getColor(activity,
                selected ? R.color.tab_press_color : R.color.light_text_color));
    }
}
