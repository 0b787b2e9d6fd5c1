/*
 * Binds PowerChangeRecordActivity's message, title, list and tab-container views into its fields
 * and sends clicks on the back area to its onViewClicked. The constructor needs a root that
 * already holds these ids, and unbind, which may run only once, nulls the fields and detaches the
 * back listener.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PowerChangeRecordActivity_ViewBinding implements Unbinder {
  private PowerChangeRecordActivity target;

  /**
   * The back area is kept only so unbind can remove its click listener.
   */
  private View view2131296616;

  public PowerChangeRecordActivity_ViewBinding(PowerChangeRecordActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PowerChangeRecordActivity_ViewBinding(final PowerChangeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerChangeRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.lltLab = null;

    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
