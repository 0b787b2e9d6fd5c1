/*
 * Looks up ChuRuRecordActivity's five layout views by id in the given source view, which defaults
 * to the window's decor view, and writes them into its fields. unbind nulls those fields and
 * refuses to run a second time. The tab buttons and the pager adapter are created later by the
 * activity itself, so only fixed layout views are bound here.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class ChuRuRecordActivity_ViewBinding implements Unbinder {
  private ChuRuRecordActivity target;

  public ChuRuRecordActivity_ViewBinding(ChuRuRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChuRuRecordActivity_ViewBinding(ChuRuRecordActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.lltBack = Utils.findRequiredViewAsType(source, R.id.lltBack, "field 'lltBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChuRuRecordActivity target = this.target;
    // A second unbind finds the target already cleared and throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.lltBack = null;
    target.tvTitle = null;
    target.tv_message = null;
    target.lltLab = null;
  }
}
