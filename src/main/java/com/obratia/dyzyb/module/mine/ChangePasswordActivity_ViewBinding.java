/*
 * Connects ChangePasswordActivity to its layout: it looks up each view the activity declares,
 * stores it in the matching field, and routes clicks on the code, submit and back views to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * detaching the three listeners, and the binding holds the activity until then.
 */
package com.obratia.dyzyb.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can remove the click listeners; back_iv has no field in the activity, so
   * backIvView is its only reference here.
   */
  private View getCodeTvView;
  private View forgetBtnView;
  private View backIvView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing or has
    // another view type, instead of leaving the field null.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    // The debouncing listener ignores a click that arrives immediately after one it has just
    // handled, then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileCodeEt = Utils.findRequiredViewAsType(source, R.id.mobile_code_et, "field 'mobileCodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
    target.forgetBtn = Utils.castView(view, R.id.forget_btn, "field 'forgetBtn'", Button.class);
    forgetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCbPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_password, "field 'loginCbPassword'", CheckBox.class);
    target.loginCbConfirmPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_confirm_password, "field 'loginCbConfirmPassword'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getCodeTv = null;
    target.mobileCodeEt = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.forgetBtn = null;
    target.loginCbPassword = null;
    target.loginCbConfirmPassword = null;
    target.tvTitle = null;

    // Detaching drops the anonymous listeners, each of which holds the activity through target.
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    forgetBtnView.setOnClickListener(null);
    forgetBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
