/*
 * ButterKnife binding for AllowRecordFragment. It finds the RecyclerView in the given root view
 * and sets the field back to null on unbind; unbinding twice throws IllegalStateException.
 */
package com.obratia.dyzyb.module.allow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllowRecordFragment_ViewBinding implements Unbinder {
  private AllowRecordFragment target;

  public AllowRecordFragment_ViewBinding(AllowRecordFragment target, View source) {
    this.target = target;

    // Throws if R.id.fragment_recycleView is absent from source or is not a RecyclerView.
    target.fragmentRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_recycleView, "field 'fragmentRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllowRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRecycleView = null;
  }
}
