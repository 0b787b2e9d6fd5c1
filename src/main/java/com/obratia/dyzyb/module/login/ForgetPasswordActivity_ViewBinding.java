/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns it to the matching activity field. It
 * also attaches debouncing click listeners to the get-code text, the back text and the submit
 * button, each of which forwards to onViewClicked. unbind undoes this once: it clears the
 * activity's fields and removes those three listeners.
 */
package com.obratia.dyzyb.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * These three fields hold the views that received click listeners so that unbind can detach
   * them. The activity has no field of its own for the back and submit views.
   */
  private View view2131296482;

  private View view2131296476;

  private View view2131296343;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or of the wrong type, and the description
    // string names the field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // get_code_tv is both a field and a click source, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileCodeEt = Utils.findRequiredViewAsType(source, R.id.mobile_code_et, "field 'mobileCodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    target.loginCbPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_password, "field 'loginCbPassword'", CheckBox.class);
    target.loginCbConfirmPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_confirm_password, "field 'loginCbConfirmPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn, "method 'onViewClicked'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is nulled before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getCodeTv = null;
    target.mobileCodeEt = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.loginCbPassword = null;
    target.loginCbConfirmPassword = null;

    // Removing each listener drops its reference back to the activity.
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
