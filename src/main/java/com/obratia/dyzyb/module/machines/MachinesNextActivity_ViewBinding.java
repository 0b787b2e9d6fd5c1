/*
 * Sets MachinesNextActivity's back icon, title texts, pinned-header list and empty view for
 * ButterKnife, and sets them back to null on unbind. When only the activity is given, the lookups
 * start from the window's decor view.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;

public class MachinesNextActivity_ViewBinding implements Unbinder {
  private MachinesNextActivity target;

  public MachinesNextActivity_ViewBinding(MachinesNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachinesNextActivity_ViewBinding(MachinesNextActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not of the stated type, and the
    // message names the field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The list has to be a PinnedHeaderRecyclerView, since the activity sets a pinned-header click
    // listener on it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", PinnedHeaderRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MachinesNextActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
