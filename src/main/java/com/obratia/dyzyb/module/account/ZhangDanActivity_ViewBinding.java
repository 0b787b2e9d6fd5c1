/*
 * Fills ZhangDanActivity's bound view fields by looking up each id under a source view and resets
 * them all to null on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.obratia.dyzyb.module.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ZhangDanActivity_ViewBinding implements Unbinder {
  private ZhangDanActivity target;

  public ZhangDanActivity_ViewBinding(ZhangDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhangDanActivity_ViewBinding(ZhangDanActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class; the
    // quoted field name labels the error raised when it is not.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
    target.recyclerLinear = Utils.findRequiredViewAsType(source, R.id.recycler_linear, "field 'recyclerLinear'", PinnedHeaderRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.tvSelectMonth = Utils.findRequiredViewAsType(source, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
    target.tvTongJi = Utils.findRequiredViewAsType(source, R.id.tv_tong_ji, "field 'tvTongJi'", TextView.class);
    target.tvHeJi = Utils.findRequiredViewAsType(source, R.id.tvHeJi, "field 'tvHeJi'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZhangDanActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields set in the constructor are reset here, so the activity keeps no references to
    // its views after unbinding.
    target.tvBack = null;
    target.tvTitle = null;
    target.lltLab = null;
    target.tabLayout = null;
    target.recyclerLinear = null;
    target.mRefreshLayout = null;
    target.tvSelectMonth = null;
    target.tvTongJi = null;
    target.tvHeJi = null;
    target.emptyView = null;
  }
}
