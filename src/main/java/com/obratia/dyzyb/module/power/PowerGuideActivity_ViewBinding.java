/*
 * Binds PowerGuideActivity's two message text views and gives four views debouncing click
 * listeners that forward to its onViewClicked. The constructor resolves each required id under the
 * source view. unbind nulls the activity's fields, detaches the listeners and may be called only
 * once. The four stored views exist only so that unbind can reach them.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PowerGuideActivity_ViewBinding implements Unbinder {
  private PowerGuideActivity target;

  /**
   * None of these four views has an activity field; each is kept here so its listener can be
   * removed in unbind.
   */
  private View lltBackView;

  private View tvRecordView;

  private View rltCheckView;

  private View rltChangeView;

  public PowerGuideActivity_ViewBinding(PowerGuideActivity target) {
    // The window's decor view is the root for every id lookup, so the layout must be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public PowerGuideActivity_ViewBinding(final PowerGuideActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.tvMessage2, "field 'tvMessage2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
    lltBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which prevents double navigation on fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecord, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltCheck, "method 'onViewClicked'");
    rltCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltChange, "method 'onViewClicked'");
    rltChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerGuideActivity target = this.target;
    // Throws if bindings were already cleared; the target is nulled before the fields so that a
    // repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvMessage2 = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    lltBackView.setOnClickListener(null);
    lltBackView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    rltCheckView.setOnClickListener(null);
    rltCheckView = null;
    rltChangeView.setOnClickListener(null);
    rltChangeView = null;
  }
}
