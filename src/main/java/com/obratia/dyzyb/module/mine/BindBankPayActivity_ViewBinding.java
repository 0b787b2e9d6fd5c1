/*
 * Butter Knife binding for BindBankPayActivity. It looks up the cancel label, title and code-entry
 * view by id in the given source view, which is the window's decor view by default. unbind nulls
 * these fields and throws if it is called a second time.
 */
package com.obratia.dyzyb.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.VerificationCodeEditText;

public class BindBankPayActivity_ViewBinding implements Unbinder {
  private BindBankPayActivity target;

  public BindBankPayActivity_ViewBinding(BindBankPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankPayActivity_ViewBinding(BindBankPayActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout's input_code view must be a VerificationCodeEditText, or the lookup throws.
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", VerificationCodeEditText.class);
  }

  @Override
  public void unbind() {
    BindBankPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.inputCode = null;
  }
}
