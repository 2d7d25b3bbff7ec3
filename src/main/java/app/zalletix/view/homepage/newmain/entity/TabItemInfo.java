/*
 * Describes one main tab for MainPageAdapter. It holds the title, an optional icon address, a type
 * that selects a row of the built-in icon table, and the Fragment class to create for the tab's
 * page.
 */
package app.zalletix.view.homepage.newmain.entity;

import android.support.v4.app.Fragment;

public class TabItemInfo {
    private String mTitle;
    /**
     * When empty, the adapter falls back to the icons for mTabType.
     */
    private String mIconUrlBean;
    private int mTabType;
    /**
     * Must be set before the adapter creates the page, because getItem reads the class name from
     * it.
     */
    private Class<? extends Fragment> mFragment;

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String title) {
        mTitle = title;
    }

    public String getmIconUrlBean() {
        return mIconUrlBean;
    }

    public void setmIconUrlBean(String iconUrl) {
        mIconUrlBean = iconUrl;
    }

    public int getmTabType() {
        return mTabType;
    }

    public void setmTabType(int tabType) {
        mTabType = tabType;
    }

    public Class<? extends Fragment> getmFragment() {
        return mFragment;
    }

    public void setmFragment(Class<? extends Fragment> fragment) {
        mFragment = fragment;
    }
}
