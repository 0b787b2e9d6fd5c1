package com.obratia.dyzyb.module.policy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

/**
 * Binds only the recycler view. There are no click targets, so unbind has only that one field to
 * clear.
 */
public class PolicyChangeFragment_ViewBinding implements Unbinder {
    private PolicyChangeFragment target;

    public PolicyChangeFragment_ViewBinding(PolicyChangeFragment target, View source) {
        this.target = target;

        target.fragmentRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_recycleView, "field 'fragmentRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicyChangeFragment target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentRecycleView = null;
    }
}
