/*
 * Connects RegisterActivity's view fields and click handling to its inflated layout. bind looks up
 * each listed id in source through the finder, casts the view into the matching field of target,
 * and for nine ids attaches a listener that forwards the click to target.onViewClicked. unbind
 * later nulls the 21 fields that bind set, so the activity stops holding those views. Every lookup
 * is required, so bind must run once a layout holding all these ids is in place, and unbind must
 * run after bind.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound on T lets one binder serve RegisterActivity or any subclass of it. It writes the
 * fields directly, so those fields cannot be private.
 */
public class RegisterActivity$$ViewBinder<T extends app.zalletix.view.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail when the id is absent. The description string is the text
    // the finder reports in that case, and it names the field and the method that the id feeds.
    view = finder.findRequiredView(source, R.id.accept_protocol_iv, "field 'acceptProtocolIv' and method 'onViewClicked'");
    target.acceptProtocolIv = finder.castView(view, R.id.accept_protocol_iv, "field 'acceptProtocolIv'");
    // Each listener is attached right after its own lookup because the next lookup reuses view.
    // The library's debouncing listener ignores a second click, even one on another of these
    // views, that arrives before the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable ids end in this one method, so onViewClicked must tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Fields without a click only get the lookup and the cast. castView throws if the view's class
    // does not fit the field's type.
    view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
    target.accountLl = finder.castView(view, R.id.account_ll, "field 'accountLl'");
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
    target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run in this fixed order. If an id is missing, the fields assigned before it stay set
    // when bind throws.
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
    target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
    view = finder.findRequiredView(source, R.id.psw_cet, "field 'pswCet'");
    target.pswCet = finder.castView(view, R.id.psw_cet, "field 'pswCet'");
    view = finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
    target.pswIv = finder.castView(view, R.id.psw_iv, "field 'pswIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'");
    target.pswLl = finder.castView(view, R.id.psw_ll, "field 'pswLl'");
    view = finder.findRequiredView(source, R.id.inviter_iv, "field 'inviterIv'");
    target.inviterIv = finder.castView(view, R.id.inviter_iv, "field 'inviterIv'");
    view = finder.findRequiredView(source, R.id.inviter_tv, "field 'inviterTv'");
    target.inviterTv = finder.castView(view, R.id.inviter_tv, "field 'inviterTv'");
    view = finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'");
    target.verifyCet = finder.castView(view, R.id.verify_cet, "field 'verifyCet'");
    view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
    target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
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
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.guider_code_cet, "field 'guiderCodeCet'");
    target.guiderCodeCet = finder.castView(view, R.id.guider_code_cet, "field 'guiderCodeCet'");
    view = finder.findRequiredView(source, R.id.inviter_ll, "field 'inviterLl'");
    target.inviterLl = finder.castView(view, R.id.inviter_ll, "field 'inviterLl'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.guider_code_fl, "field 'guiderCodeFl'");
    target.guiderCodeFl = finder.castView(view, R.id.guider_code_fl, "field 'guiderCodeFl'");
    // inviter_title_ll and scan_code_iv have no field. They are looked up only to attach the click
    // listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.inviter_title_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_code_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the same 21 fields that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.acceptProtocolIv = null;
    target.accountLl = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountryRl = null;
    target.phoneCet = null;
    target.pswCet = null;
    target.pswIv = null;
    target.pswLl = null;
    target.inviterIv = null;
    target.inviterTv = null;
    target.verifyCet = null;
    target.verifyBtn = null;
    target.protocolTv = null;
    target.confirmBtn = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.guiderCodeCet = null;
    target.inviterLl = null;
    target.nextBtn = null;
    target.guiderCodeFl = null;
  }
}
