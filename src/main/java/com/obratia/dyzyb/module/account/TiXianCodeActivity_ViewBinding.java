/*
 * Connects TiXianCodeActivity's annotated view fields to views in its layout and clears them
 * again. Each lookup throws if an id is missing or its view has the wrong class. unbind nulls the
 * stored target first, so it can run only once per instance.
 */
package com.obratia.dyzyb.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.VerificationCodeEditText;

public class TiXianCodeActivity_ViewBinding implements Unbinder {
  private TiXianCodeActivity target;

  public TiXianCodeActivity_ViewBinding(TiXianCodeActivity target) {
    // The decor view holds the activity's content only after setContentView, which onCreate calls
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianCodeActivity_ViewBinding(TiXianCodeActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", VerificationCodeEditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianCodeActivity target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.inputCode = null;
    target.tvCode = null;
    target.tvPhone = null;
  }
}
