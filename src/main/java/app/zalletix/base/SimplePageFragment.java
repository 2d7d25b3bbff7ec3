/*
 * Shows the "title" argument as its heading and, through SimplePageActivity.describe, lists every
 * argument, the title included.
 */
package app.zalletix.base;

import android.support.annotation.NonNull;
import android.widget.TextView;

import app.zalletix.R;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;

/** A tab page in its plainest form: its tab title and the arguments it was given. */
public class SimplePageFragment extends LdyBaseMvpFragment<MvpView, BaseMvpPresenter<MvpView>> {
    @NonNull
    @Override
    public BaseMvpPresenter<MvpView> createPresenter() {
        // mContext is already set here, because onAttach runs before onCreate.
        return new BaseMvpPresenter<>(mContext);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.layout_simple_page;
    }

    /**
     * Arguments must be set before the page is shown, since getArguments() is read without a null
     * check.
     */
    @Override
    protected void onViewCreatedMvp() {
        ((TextView) getView().findViewById(R.id.simple_title_tv)).setText(getArguments().getString("title"));
        ((TextView) getView().findViewById(R.id.simple_content_tv)).setText(SimplePageActivity.describe(getArguments()));
    }
}
