/*
 * Connects LoginActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id and assigns it to the activity. It also attaches
 * debouncing click listeners that forward to onViewClicked for the login button, the
 * forget-password text and the test button. unbind works once: it clears the activity's five view
 * fields and removes those three listeners.
 */
package com.obratia.dyzyb.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach their listeners. The
   * forget-password and test views have no field in the activity.
   */
  private View view2131296645;

  private View view2131296477;

  private View view2131296910;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'loginAccountEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'loginPwdEdt'", EditText.class);
    // login_btn is both a field and a click source, so it is found once, cast to Button for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCbPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_password, "field 'loginCbPassword'", CheckBox.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'onViewClicked'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_btn, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before anything else, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginAccountEdt = null;
    target.loginPwdEdt = null;
    target.loginBtn = null;
    target.loginCbPassword = null;
    target.tvWelcome = null;

    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
