/*
 * Binds PolicyTwoActivity's two TextView fields and routes clicks from four views to
 * onViewClicked, undoing both on unbind. Each of the four private View fields holds one click
 * source, so unbind can remove that view's listener.
 */
package com.obratia.dyzyb.module.policy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PolicyTwoActivity_ViewBinding implements Unbinder {
  private PolicyTwoActivity target;

  private View view7f0902c2;

  private View view7f0902c3;

  private View view7f090188;

  private View view7f090168;

  public PolicyTwoActivity_ViewBinding(PolicyTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyTwoActivity_ViewBinding(final PolicyTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each tvFenPei view is looked up once and used both as a field and as a click source.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvFenPei1, "field 'tvFenPei1' and method 'onViewClicked'");
    target.tvFenPei1 = Utils.castView(view, R.id.tvFenPei1, "field 'tvFenPei1'", TextView.class);
    view7f0902c2 = view;
    // DebouncingOnClickListener drops a click that comes right after another before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFenPei2, "field 'tvFenPei2' and method 'onViewClicked'");
    target.tvFenPei2 = Utils.castView(view, R.id.tvFenPei2, "field 'tvFenPei2'", TextView.class);
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // login_out and lltBack are click sources only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps target reachable after this.target is set to null, and a second unbind
    // throws at the check.
    PolicyTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFenPei1 = null;
    target.tvFenPei2 = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
