/*
 * Binds the eight view fields of PolicyShareActivity to views found by id, and sets them back to
 * null on unbind.
 */
package com.obratia.dyzyb.module.policy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PolicyShareActivity_ViewBinding implements Unbinder {
  private PolicyShareActivity target;

  /**
   * Looks the views up in the activity window's decor view.
   */
  public PolicyShareActivity_ViewBinding(PolicyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyShareActivity_ViewBinding(PolicyShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is of another type, so the layout must
    // contain all eight ids with matching types.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rvPolicy = Utils.findRequiredViewAsType(source, R.id.rv_policy, "field 'rvPolicy'", RecyclerView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    PolicyShareActivity target = this.target;
    // A second unbind throws instead of running again; target is cleared before the fields are
    // nulled, so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvEdit = null;
    target.rvPolicy = null;
    target.tvTitleRight = null;
    target.btnSure = null;
  }
}
