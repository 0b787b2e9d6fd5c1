/*
 * ButterKnife binding that fills the activity's recyclerView, backIv, tvTitle and lltSearch fields
 * from a root view and clears them on unbind; it binds no click listeners.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllocMachineActivity_ViewBinding implements Unbinder {
  private AllocMachineActivity target;

  public AllocMachineActivity_ViewBinding(AllocMachineActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AllocMachineActivity_ViewBinding(AllocMachineActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lltSearch = Utils.findRequiredViewAsType(source, R.id.lltSearch, "field 'lltSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllocMachineActivity target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backIv = null;
    target.tvTitle = null;
    target.lltSearch = null;
  }
}
