/*
 * Binds only the back icon and title text of a RecycleActivity, with no list view, and releases
 * both on unbind.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class RecycleActivity_ViewBinding implements Unbinder {
  private RecycleActivity target;

  public RecycleActivity_ViewBinding(RecycleActivity target) {
    // The one-argument constructor roots lookups at the window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RecycleActivity_ViewBinding(RecycleActivity target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RecycleActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.tv_title = null;
  }
}
