/*
 * Looks up PowerOneActivity's four views by id under a root view and assigns them to its fields,
 * cast to each field's type. No click handlers are bound here; the activity attaches its own back
 * listener and text watcher. unbind nulls the four fields and may run only once.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PowerOneActivity_ViewBinding implements Unbinder {
  private PowerOneActivity target;

  public PowerOneActivity_ViewBinding(PowerOneActivity target) {
    // The decor view root requires setContentView to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PowerOneActivity_ViewBinding(PowerOneActivity target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The search field is bound as a TextView; the activity only calls addTextChangedListener on
    // it, which TextView provides.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PowerOneActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.tv_title = null;
    target.et_search = null;
    target.recyclerView = null;
  }
}
