/*
 * Connects TiXianActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches from the activity window's decor view, the
 * two-argument one from any given root. Each lookup uses ButterKnife's required-view helper, which
 * throws if an id is absent or its view is not of the expected class, so the layout and the field
 * types must stay in step. unbind may run only once per instance.
 */
package com.obratia.dyzyb.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.ruffian.library.widget.RRelativeLayout;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which makes a second unbind call fail.
   */
  private TiXianActivity target;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Views are found under the decor view only after setContentView, which onCreate calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'tvBankCardName'", TextView.class);
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RRelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvQuanBuTiXian = Utils.findRequiredViewAsType(source, R.id.tv_quan_bu_ti_xian, "field 'tvQuanBuTiXian'", TextView.class);
    target.llQuanBuTiXian = Utils.findRequiredViewAsType(source, R.id.ll_quan_bu_ti_xian, "field 'llQuanBuTiXian'", LinearLayout.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.llShouXunFei = Utils.findRequiredViewAsType(source, R.id.ll_shou_xun_fei, "field 'llShouXunFei'", LinearLayout.class);
    target.btTiXian = Utils.findRequiredViewAsType(source, R.id.bt_ti_xian, "field 'btTiXian'", Button.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the references lets the views be garbage collected once nothing else holds them.
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvBankCardName = null;
    target.rlBankCard = null;
    target.etMoney = null;
    target.tvBalance = null;
    target.tvQuanBuTiXian = null;
    target.llQuanBuTiXian = null;
    target.tvAccountMoney = null;
    target.llShouXunFei = null;
    target.btTiXian = null;
  }
}
