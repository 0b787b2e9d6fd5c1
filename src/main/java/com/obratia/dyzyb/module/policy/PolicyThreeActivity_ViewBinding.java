/*
 * Attaches PolicyThreeActivity's click handler to lltBack and removes it on unbind. view7f090168
 * keeps that view so unbind can reach it.
 */
package com.obratia.dyzyb.module.policy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PolicyThreeActivity_ViewBinding implements Unbinder {
  private PolicyThreeActivity target;

  private View view7f090168;

  public PolicyThreeActivity_ViewBinding(PolicyThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyThreeActivity_ViewBinding(final PolicyThreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
    view7f090168 = view;
    // DebouncingOnClickListener drops a click that comes right after another, then passes the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws; clearing target first makes the second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
