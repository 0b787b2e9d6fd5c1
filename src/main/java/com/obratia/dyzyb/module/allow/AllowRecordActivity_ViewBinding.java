/*
 * ButterKnife binding for AllowRecordActivity. The constructors find the five bound views by id
 * and assign them to the activity's fields, and unbind sets those fields back to null.
 */
package com.obratia.dyzyb.module.allow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obratia.dyzyb.R;

public class AllowRecordActivity_ViewBinding implements Unbinder {
  private AllowRecordActivity target;

  public AllowRecordActivity_ViewBinding(AllowRecordActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllowRecordActivity_ViewBinding(AllowRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AllowRecordActivity target = this.target;
    // A repeated unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.backIv = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
  }
}
