/*
 * Binds MainActivity's tab layout and view pager fields to their views by id, and clears them
 * again on unbind.
 */
package app.zalletix.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends app.zalletix.view.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, naming the field in its message.
    view = finder.findRequiredView(source, R.id.main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.main_tl, "field 'mTlMain'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.main_vp, "field 'mVpMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the activity's references to the views.
    target.mTlMain = null;
    target.mVpMain = null;
  }
}
