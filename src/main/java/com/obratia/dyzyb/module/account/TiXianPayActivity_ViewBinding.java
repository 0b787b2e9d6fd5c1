package com.obratia.dyzyb.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.VerificationCodeEditText;

/**
 * Binds five views of TiXianPayActivity's layout into its fields and clears them again.
 * findRequiredViewAsType throws when an id is missing or the view has another type, naming the
 * field in the message. unbind works once: a second call throws IllegalStateException because
 * target is already null.
 */
public class TiXianPayActivity_ViewBinding implements Unbinder {
  private TiXianPayActivity target;

  public TiXianPayActivity_ViewBinding(TiXianPayActivity target) {
    // Looks the views up in the window's decor view, so the activity's content view has to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianPayActivity_ViewBinding(TiXianPayActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", VerificationCodeEditText.class);
  }

  @Override
  public void unbind() {
    TiXianPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat unbind fails at the check above instead of
    // touching the activity again.
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvMessage = null;
    target.inputCode = null;
  }
}
