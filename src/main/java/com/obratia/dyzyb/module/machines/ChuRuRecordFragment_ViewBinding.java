/*
 * Sets and clears ChuRuRecordFragment's RecyclerView field for ButterKnife. The constructor looks
 * the view up by id inside the given source view, and unbind sets the field back to null.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class ChuRuRecordFragment_ViewBinding implements Unbinder {
  private ChuRuRecordFragment target;

  public ChuRuRecordFragment_ViewBinding(ChuRuRecordFragment target, View source) {
    this.target = target;

    target.fragmentRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_recycleView, "field 'fragmentRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChuRuRecordFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRecycleView = null;
  }
}
