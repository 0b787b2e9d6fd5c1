/*
 * Assigns the three views of an SnCodeAdapter.ViewHolder row to its fields by id and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if an id is absent or the view has another
 * class.
 */
package com.obratia.dyzyb.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class SnCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SnCodeAdapter.ViewHolder target;

  public SnCodeAdapter$ViewHolder_ViewBinding(SnCodeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSnCode = Utils.findRequiredViewAsType(source, R.id.tv_sn_code, "field 'tvSnCode'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvNoUse = Utils.findRequiredViewAsType(source, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
  }

  @Override
  public void unbind() {
    SnCodeAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSnCode = null;
    target.cbCheck = null;
    target.tvNoUse = null;
  }
}
