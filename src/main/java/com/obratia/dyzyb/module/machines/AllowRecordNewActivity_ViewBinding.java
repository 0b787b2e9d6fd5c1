/*
 * Looks up AllowRecordNewActivity's four views by id inside a source view and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllowRecordNewActivity_ViewBinding implements Unbinder {
  private AllowRecordNewActivity target;

  public AllowRecordNewActivity_ViewBinding(AllowRecordNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllowRecordNewActivity_ViewBinding(AllowRecordNewActivity target, View source) {
    this.target = target;

    target.lltBack = Utils.findRequiredViewAsType(source, R.id.lltBack, "field 'lltBack'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllowRecordNewActivity target = this.target;
    // Clearing target before the fields makes unbind single-use: a second call finds no target and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltBack = null;
    target.recyclerView = null;
    target.tvMessage = null;
    target.lltLab = null;
  }
}
