/*
 * Binds the views of a PowerChangeActivity layout into that activity's fields and sends clicks on
 * three text views and the back area to its onViewClicked. The constructor looks up each id under
 * one root view, casts it to its field type and keeps the four clickable views for later. unbind
 * may run only once after construction: it nulls the activity's view fields and detaches those
 * four listeners, and a second call throws.
 */
package com.obratia.dyzyb.module.power;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class PowerChangeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PowerChangeActivity target;

  /**
   * The four views that got click listeners are kept here so unbind can detach each one; the back
   * area has no field on the activity, so this is the only reference to it.
   */
  private View view2131296616;

  private View view2131297064;

  private View view2131297066;

  private View view2131297065;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public PowerChangeActivity_ViewBinding(PowerChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerChangeActivity_ViewBinding(final PowerChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change fails at bind time rather
    // than later with a null field.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // These three views are both stored on the activity and made clickable: the view is found
    // once, cast for the field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_quan_xian_name, "field 'tvQuanXianName' and method 'onViewClicked'");
    target.tvQuanXianName = Utils.castView(view, R.id.tv_quan_xian_name, "field 'tvQuanXianName'", TextView.class);
    view2131297064 = view;
    // The debouncing listener drops further taps that arrive before the current one has been
    // handled, and all four routes land in the single onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_xian_zhen, "field 'tvQuanXianZhen' and method 'onViewClicked'");
    target.tvQuanXianZhen = Utils.castView(view, R.id.tv_quan_xian_zhen, "field 'tvQuanXianZhen'", TextView.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_xian_type, "field 'tvQuanXianType' and method 'onViewClicked'");
    target.tvQuanXianType = Utils.castView(view, R.id.tv_quan_xian_type, "field 'tvQuanXianType'", TextView.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerShuoMing = Utils.findRequiredViewAsType(source, R.id.tvPowerShuoMing, "field 'tvPowerShuoMing'", TextView.class);
    target.tvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tvPowerTitle, "field 'tvPowerTitle'", TextView.class);
    target.tvStutsText = Utils.findRequiredViewAsType(source, R.id.tvStutsText, "field 'tvStutsText'", TextView.class);
    target.tvStuts = Utils.findRequiredViewAsType(source, R.id.tvStuts, "field 'tvStuts'", TextView.class);
    target.rltChange = Utils.findRequiredViewAsType(source, R.id.rltChange, "field 'rltChange'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rbOpen, "field 'rbOpen'", RadioButton.class);
    target.rbClose = Utils.findRequiredViewAsType(source, R.id.rbClose, "field 'rbClose'", RadioButton.class);
    target.lltPower = Utils.findRequiredViewAsType(source, R.id.lltPower, "field 'lltPower'", LinearLayout.class);
    target.lltxiang = Utils.findRequiredViewAsType(source, R.id.lltxiang, "field 'lltxiang'", LinearLayout.class);
    target.rltxiang = Utils.findRequiredViewAsType(source, R.id.rltxiang, "field 'rltxiang'", RelativeLayout.class);
    // The back area is bound only for its click, so no activity field is set here.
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
    PowerChangeActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so this check holds on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvTitle = null;
    target.tvQuanXianName = null;
    target.tvQuanXianZhen = null;
    target.tvQuanXianType = null;
    target.tvPowerShuoMing = null;
    target.tvPowerTitle = null;
    target.tvStutsText = null;
    target.tvStuts = null;
    target.rltChange = null;
    target.btnNext = null;
    target.radioGroup = null;
    target.rbOpen = null;
    target.rbClose = null;
    target.lltPower = null;
    target.lltxiang = null;
    target.rltxiang = null;

    // Detaching the listeners drops their hold on the activity, which they reach through the
    // captured target.
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
