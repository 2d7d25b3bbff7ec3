/*
 * Pages the template tabs in a ViewPager. It creates a MultHomePageFragment from each tab's
 * templateId and titles the page with the tab title. Because it is a state adapter, off-screen
 * pages may be destroyed and later rebuilt from the current list.
 */
package app.zalletix.view.homepage.custompage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment;

import java.util.ArrayList;
import java.util.List;

/** One template page per template tab. */
public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<TabListBean> list = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself rather than a copy. The data must not be null, since getCount
     * calls size on it.
     */
    public void setData(List<TabListBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    public List<TabListBean> getList() {
        return list;
    }

    @Override
    public Fragment getItem(int position) {
        // Runs only when the pager needs a new page, so a later change to a tab's templateId
        // doesn't reach a fragment that already exists.
        return MultHomePageFragment.newInstance(list.get(position).getTemplateId());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }

    /**
     * destroyItem saves the fragment's state and queues its removal, and the removal is committed
     * on the next finishUpdate.
     */
    public void releaseFragment(ViewGroup container, int position, Fragment fragment) {
        destroyItem(container, position, fragment);
    }
}
