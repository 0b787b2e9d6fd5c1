/*
 * Sets MachinesActivity's five view fields for ButterKnife and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the ids are found anywhere in the
 * activity's layout. The two-argument form searches only the given view.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class MachinesActivity_ViewBinding implements Unbinder {
  private MachinesActivity target;

  public MachinesActivity_ViewBinding(MachinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachinesActivity_ViewBinding(MachinesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.lltBack = Utils.findRequiredViewAsType(source, R.id.lltBack, "field 'lltBack'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvChuRuKu = Utils.findRequiredViewAsType(source, R.id.tvChuRuKu, "field 'tvChuRuKu'", TextView.class);
    target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MachinesActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltBack = null;
    target.recyclerView = null;
    target.tvMessage = null;
    target.tvChuRuKu = null;
    target.lltLab = null;
  }
}
