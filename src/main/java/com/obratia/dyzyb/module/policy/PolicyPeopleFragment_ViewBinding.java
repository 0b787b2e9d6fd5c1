/*
 * Fills the fragment's list view, side bar, hint text and empty view from the given root, looking
 * each up by id and checking it has the field's type. unbind sets those fields back to null. A
 * second call to unbind throws, because target is already null by then.
 */
package com.obratia.dyzyb.module.policy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.obratia.dyzyb.view.pinnedheader.SideBar;

public class PolicyPeopleFragment_ViewBinding implements Unbinder {
  private PolicyPeopleFragment target;

  public PolicyPeopleFragment_ViewBinding(PolicyPeopleFragment target, View source) {
    this.target = target;

    target.recyclerLinear = Utils.findRequiredViewAsType(source, R.id.recycler_linear, "field 'recyclerLinear'", PinnedHeaderRecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvTiShi = Utils.findRequiredViewAsType(source, R.id.tv_ti_shi, "field 'tvTiShi'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PolicyPeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what lets the fragment's pending network replies see that
    // the view is gone and stop.
    target.recyclerLinear = null;
    target.sidebar = null;
    target.tvTiShi = null;
    target.emptyView = null;
  }
}
