/*
 * Base page for the app's MVP fragments. The presenter is made in onCreate, so it survives view
 * teardown. The view flags are reset in onDestroyView, so a rebuilt view loads again. checkVisible
 * runs from both onViewCreated and setUserVisibleHint, so the first load waits for whichever of
 * the two comes last. The class also holds a lazily made loading dialog, a paging helper, and an
 * auto-refresh flag that subclasses set and clear.
 */
package app.zalletix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/**
 * Inflates and binds the layout, attaches the presenter, and calls lazyLoadData the first time the
 * page is both created and visible; onVisible follows each time it becomes visible.
 */
public abstract class LdyBaseMvpFragment<V extends MvpView, P extends BaseMvpPresenter<V>> extends Fragment implements MvpView {
    protected Context mContext;
    private P mPresenter;
    /**
     * Guards setUserVisibleHint, which can arrive before the view exists.
     */
    private boolean mViewCreated;
    /**
     * True once lazyLoadData has run for the current view.
     */
    private boolean mLoaded;
    private boolean mGoAutoRefresh;
    private ProgressDialog mLoading;

    @NonNull
    public abstract P createPresenter();

    protected abstract int setLayoutResId();

    protected void onViewCreatedMvp() {
    }

    protected void lazyLoadData() {
    }

    protected void onVisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here, before onCreate, so createPresenter may already use mContext.
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        onViewCreatedMvp();
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewCreated) {
            checkVisible();
        }
    }

    /**
     * Example in a pager: a page built off screen loads nothing; once swiped to, it runs
     * lazyLoadData and then onVisible; swiped away and back, it runs only onVisible.
     */
    private void checkVisible() {
        if (getUserVisibleHint()) {
            if (!mLoaded) {
                mLoaded = true;
                lazyLoadData();
            }
            onVisible();
        }
    }

    public void setImmersion() {
    }

    public Immersion getImmersion() {
        // The host activity must be an LdyBaseMvpActivity, or the cast throws.
        return ((LdyBaseMvpActivity) getActivity()).getImmersion();
    }

    public void showRequestLoading() {
        // Made once and reused; while the fragment has no activity, no dialog is created or shown.
        if (mLoading == null && getActivity() != null) {
            mLoading = new ProgressDialog(getActivity());
            mLoading.setMessage("加载中...");
        }
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void dismissRequestLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void startActivity(Intent intent, boolean withAnimation) {
        ((LdyBaseMvpActivity) getActivity()).startActivity(intent, withAnimation);
    }

    /** Ends paging once total rows are shown or the last page came back short. */
    public void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        // Example with pageSize 10 and total 35: at 30 rows paging continues with
        // loadMoreComplete; a fourth page of 5 rows makes 35, so paging ends. pageSize must not be
        // 0, as the modulo would throw.
        int size = adapter.getData().size();
        if (size >= total || size % pageSize != 0) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void autoRefresh() {
        // Only sets a flag, which subclasses read with isGoAutoRefresh and clear with
        // autoRefreshSuccess.
        mGoAutoRefresh = true;
    }

    public boolean isGoAutoRefresh() {
        return mGoAutoRefresh;
    }

    public void autoRefreshSuccess() {
        mGoAutoRefresh = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissRequestLoading();
        // Resetting both flags makes a rebuilt view run lazyLoadData again.
        mViewCreated = false;
        mLoaded = false;
        ButterKnife.unbind(this);
    }
}
