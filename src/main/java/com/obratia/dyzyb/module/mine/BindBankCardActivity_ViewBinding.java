/*
 * Butter Knife binding for BindBankCardActivity. The constructor looks up each view by id and
 * assigns it to the activity's package-visible fields, and unbind clears them again. The
 * one-argument constructor searches the window's decor view, so setContentView must run before it.
 */
package com.obratia.dyzyb.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cardNumberEt = Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'cardNumberEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.mobileCodeEt = Utils.findRequiredViewAsType(source, R.id.mobile_code_et, "field 'mobileCodeEt'", EditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    target.btnAddCard = Utils.findRequiredViewAsType(source, R.id.btn_add_card, "field 'btnAddCard'", Button.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvBankZh = Utils.findRequiredViewAsType(source, R.id.tv_bank_zh, "field 'tvBankZh'", TextView.class);
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with the layout once the activity is unbound.
    target.tvTitle = null;
    target.backIv = null;
    target.nameEt = null;
    target.cardNumberEt = null;
    target.phoneEt = null;
    target.mobileCodeEt = null;
    target.getCodeTv = null;
    target.btnAddCard = null;
    target.tvBankName = null;
    target.tvLocation = null;
    target.tvBankZh = null;
  }
}
