// Stand-in for the maker's android framework (com.u1city.androidframe), which is not served.
package com.u1city.androidframe.framework.v1.support.presenter;

import android.content.Context;

import com.u1city.androidframe.framework.v1.support.MvpView;

/** Holds the attached view and the page index (from 1) and size of a paged list. */
public class BaseMvpPresenter<V extends MvpView> {
    private static final int PAGE_SIZE = 10;
    protected final Context context;
    private V view;
    private int pageIndex = 1;

    public BaseMvpPresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void resetPageIndex() {
        pageIndex = 1;
    }

    public void increasePageIndex() {
        pageIndex++;
    }

    public void destroy() {
    }
}
