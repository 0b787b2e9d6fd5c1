/*
 * ButterKnife binding for AllowApplyFragment. It finds the RecyclerView in the given root view and
 * clears the field again on unbind; unbinding twice throws IllegalStateException.
 */
package com.obratia.dyzyb.module.allow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllowApplyFragment_ViewBinding implements Unbinder {
  private AllowApplyFragment target;

  public AllowApplyFragment_ViewBinding(AllowApplyFragment target, View source) {
    this.target = target;

    // Throws if R.id.fragment_recycleView is missing from source or is not a RecyclerView.
    target.fragmentRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_recycleView, "field 'fragmentRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllowApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRecycleView = null;
  }
}
