/*
 * Binds MultHomePageFragment's list, refresh layout and scroll-to-top image to their views by id,
 * and clears those fields again on unbind.
 */
package app.zalletix.view.homepage.newmain.multpage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MultHomePageFragment$$ViewBinder<T extends app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has the wrong type; both errors name the field.
    view = finder.findRequiredView(source, R.id.home_mult_page_rv, "field 'mRvMain'");
    target.mRvMain = finder.castView(view, R.id.home_mult_page_rv, "field 'mRvMain'");
    view = finder.findRequiredView(source, R.id.home_mult_page_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.home_mult_page_srl, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_mult_page_fab_iv, "field 'mIvScroll2Top'");
    target.mIvScroll2Top = finder.castView(view, R.id.home_mult_page_fab_iv, "field 'mIvScroll2Top'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields stay null until bind runs again, so the fragment must not touch them
    // in between.
    target.mRvMain = null;
    target.mSmartRefreshLayout = null;
    target.mIvScroll2Top = null;
  }
}
