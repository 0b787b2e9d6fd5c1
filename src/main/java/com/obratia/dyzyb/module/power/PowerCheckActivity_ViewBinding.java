/*
 * Binds PowerCheckActivity's view fields and click handlers to a view tree, and unbind clears them
 * again. The constructor looks up each required view by id, casts it to the field's declared type
 * and assigns it to the activity. Four views also get a debouncing click listener that forwards to
 * the activity's onViewClicked. Those four views are kept in this object's own fields so unbind
 * can detach their listeners, and unbind can run only once.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PowerCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private PowerCheckActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity field points to the same view
   * cast to TextView.
   */
  private View tvQuanXianNameView;

  private View tvQuanXianZhenView;

  private View tvQuanXianTypeView;

  private View lltBackView;

  public PowerCheckActivity_ViewBinding(PowerCheckActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PowerCheckActivity_ViewBinding(final PowerCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // If the id is missing, this description goes into the thrown exception and names both the
    // field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_quan_xian_name, "field 'tvQuanXianName' and method 'onViewClicked'");
    target.tvQuanXianName = Utils.castView(view, R.id.tv_quan_xian_name, "field 'tvQuanXianName'", TextView.class);
    tvQuanXianNameView = view;
    // Every bound click, whatever its view, ends in the single onViewClicked method, which has to
    // tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_xian_zhen, "field 'tvQuanXianZhen' and method 'onViewClicked'");
    target.tvQuanXianZhen = Utils.castView(view, R.id.tv_quan_xian_zhen, "field 'tvQuanXianZhen'", TextView.class);
    tvQuanXianZhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_xian_type, "field 'tvQuanXianType' and method 'onViewClicked'");
    target.tvQuanXianType = Utils.castView(view, R.id.tv_quan_xian_type, "field 'tvQuanXianType'", TextView.class);
    tvQuanXianTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerShuoMing = Utils.findRequiredViewAsType(source, R.id.tvPowerShuoMing, "field 'tvPowerShuoMing'", TextView.class);
    target.tvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tvPowerTitle, "field 'tvPowerTitle'", TextView.class);
    target.tvStuts = Utils.findRequiredViewAsType(source, R.id.tvStuts, "field 'tvStuts'", TextView.class);
    target.lltPower = Utils.findRequiredViewAsType(source, R.id.lltPower, "field 'lltPower'", LinearLayout.class);
    target.lltxiang = Utils.findRequiredViewAsType(source, R.id.lltxiang, "field 'lltxiang'", LinearLayout.class);
    target.rltxiang = Utils.findRequiredViewAsType(source, R.id.rltxiang, "field 'rltxiang'", RelativeLayout.class);
    // lltBack has a click handler but no activity field, so its view is stored here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
    lltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerCheckActivity target = this.target;
    // A second unbind fails at this point, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvTitle = null;
    target.tvQuanXianName = null;
    target.tvQuanXianZhen = null;
    target.tvQuanXianType = null;
    target.tvPowerShuoMing = null;
    target.tvPowerTitle = null;
    target.tvStuts = null;
    target.lltPower = null;
    target.lltxiang = null;
    target.rltxiang = null;

    // Listeners are detached so these views stop referencing the activity through the anonymous
    // listener classes.
    tvQuanXianNameView.setOnClickListener(null);
    tvQuanXianNameView = null;
    tvQuanXianZhenView.setOnClickListener(null);
    tvQuanXianZhenView = null;
    tvQuanXianTypeView.setOnClickListener(null);
    tvQuanXianTypeView = null;
    lltBackView.setOnClickListener(null);
    lltBackView = null;
  }
}
