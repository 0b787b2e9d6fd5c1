/*
 * Binds BankCardActivity's fields to views found by id and routes clicks on the back icon and the
 * add-card button to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. Both listeners are DebouncingOnClickListener instances, which filter out rapid repeat
 * clicks. unbind nulls the fields, detaches the listeners and then throws if it is called again.
 */
package com.obratia.dyzyb.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View btnAddCardView;

  private View backIvView;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    // btn_add_card is both a field and a click target, so it is found as a plain View, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btnAddCard' and method 'onViewClicked'");
    target.btnAddCard = Utils.castView(view, R.id.btn_add_card, "field 'btnAddCard'", Button.class);
    btnAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RelativeLayout.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.tvTextOne = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tvTextOne'", TextView.class);
    // back_iv has no field in the activity and is only kept here so that unbind can detach its
    // listener.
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
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBankName = null;
    target.tvType = null;
    target.tvCardNumber = null;
    target.btnAddCard = null;
    target.rvBank = null;
    target.llNone = null;
    target.tvTextOne = null;

    // Detaching the listeners drops the references these views hold to the activity through
    // target.
    btnAddCardView.setOnClickListener(null);
    btnAddCardView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
