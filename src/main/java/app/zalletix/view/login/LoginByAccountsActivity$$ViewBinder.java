/*
 * Connects each view field of the login activity to its view in the layout, and sends clicks on
 * seven of those views to the activity's single onViewClicked handler. bind looks up every id
 * through the supplied finder, which requires the view to exist. It then casts the view to the
 * field's type and stores it on the target. unbind sets the same sixteen fields back to null, so
 * the activity holds no view references afterwards.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets the binder write the activity's view fields directly, so those fields must
 * not be made private.
 */
public class LoginByAccountsActivity$$ViewBinder<T extends app.zalletix.view.login.LoginByAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find-then-cast pair must use the same id, and the
    // description string is the text reported when the view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
    // The description names both the field and the click method, so a missing view is reported for
    // both bindings at once.
    view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
    target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
    // The debouncing listener ignores clicks that arrive in quick succession, then forwards to the
    // shared handler, which chooses its work by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onViewClicked must have a case for this id or the click
        // does nothing.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
    target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.show_password_iv, "field 'showPasswordIv' and method 'onViewClicked'");
    target.showPasswordIv = finder.castView(view, R.id.show_password_iv, "field 'showPasswordIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.blank_password_iv, "field 'blankPasswordIv' and method 'onViewClicked'");
    target.blankPasswordIv = finder.castView(view, R.id.blank_password_iv, "field 'blankPasswordIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.password_ll, "field 'passwordLl'");
    target.passwordLl = finder.castView(view, R.id.password_ll, "field 'passwordLl'");
    // The layout id verifycode_ll maps to the field spelled verfyCodeLl; renaming either one means
    // updating this pair and the unbind line together.
    view = finder.findRequiredView(source, R.id.verifycode_ll, "field 'verfyCodeLl'");
    target.verfyCodeLl = finder.castView(view, R.id.verifycode_ll, "field 'verfyCodeLl'");
    view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'");
    target.verificationCodeCet = finder.castView(view, R.id.verification_code_cet, "field 'verificationCodeCet'");
    view = finder.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
    target.verificationTv = finder.castView(view, R.id.verification_tv, "field 'verificationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = finder.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, in the same order. A field added to bind must also be
    // cleared here, or the activity keeps a view reference after unbind.
    target.toolbar = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountryRl = null;
    target.phoneCet = null;
    target.passwordEt = null;
    target.showPasswordIv = null;
    target.blankPasswordIv = null;
    target.tipTv = null;
    target.loginBtn = null;
    target.protocolTv = null;
    target.passwordLl = null;
    target.verfyCodeLl = null;
    target.verificationCodeCet = null;
    target.verificationTv = null;
    target.forgetPasswordTv = null;
  }
}
