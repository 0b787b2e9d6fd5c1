/*
 * Finds the back icon, title text and list views by id and assigns them to a PowerTypeActivity's
 * fields; unbind later nulls those fields and the held activity reference. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PowerTypeActivity_ViewBinding implements Unbinder {
  private PowerTypeActivity target;

  public PowerTypeActivity_ViewBinding(PowerTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerTypeActivity_ViewBinding(PowerTypeActivity target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PowerTypeActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.tv_title = null;
    target.recyclerView = null;
  }
}
