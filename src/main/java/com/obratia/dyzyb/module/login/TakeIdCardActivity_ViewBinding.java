/*
 * ButterKnife binding that fills the activity's texture, ivPerson and ivTip fields from a root
 * view and routes clicks on the back, submit and take-card views to onViewClicked. It keeps the
 * three clicked views so that unbind can detach their listeners, and one instance can be unbound
 * only once.
 */
package com.obratia.dyzyb.module.login;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class TakeIdCardActivity_ViewBinding implements Unbinder {
  private TakeIdCardActivity target;

  private View ivBackView;

  private View butSubmitView;

  private View takecardView;

  public TakeIdCardActivity_ViewBinding(TakeIdCardActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TakeIdCardActivity_ViewBinding(final TakeIdCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, fails with an exception whose message includes the
    // quoted description.
    target.texture = Utils.findRequiredViewAsType(source, R.id.texture, "field 'texture'", TextureView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.ivPerson, "field 'ivPerson'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a further click until the previous one has been handled, which
    // guards submit against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butSubmit, "method 'onViewClicked'");
    butSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takecard, "method 'onViewClicked'");
    takecardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeIdCardActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texture = null;
    target.ivPerson = null;
    target.ivTip = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    butSubmitView.setOnClickListener(null);
    butSubmitView = null;
    takecardView.setOnClickListener(null);
    takecardView = null;
  }
}
