/*
 * Connects a HomeFragmentNew to its layout in one pass. The constructor looks up ten views by id
 * and writes them straight into the fragment's fields. It then finds nine more views, keeps each
 * in a private field here and attaches a debounced listener that passes the tapped view to the
 * fragment. unbind reverses both steps and may run only once per binding. Every lookup is
 * required, so the constructor throws if the source layout lacks any listed id or a view has the
 * wrong class.
 */
package com.obratia.dyzyb.module.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obratia.dyzyb.view.looperView.loopView.LoopRotarySwitchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

/**
 * Binds the views of HomeFragmentNew and sends clicks on home_tab_one..home_tab_eight and rltGong to onViewClicked.
 */
public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which treats null as the sign that the
   * bindings are already gone.
   */
  private HomeFragmentNew target;

  /**
   * Kept only so unbind can remove this view's listener; the eight view fields below do the same
   * for their ids.
   */
  private View viewHomeTabOne;

  private View viewHomeTabTwo;

  private View viewHomeTabThree;

  private View viewHomeTabFour;

  private View viewHomeTabFive;

  private View viewHomeTabSix;

  private View viewHomeTabSeven;

  private View viewHomeTabEight;

  private View viewRltGong;

  /**
   * source is the root searched for every id. target's fields are assigned directly, so its bound
   * fields must not be private.
   */
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found into it, copied to its own field, then
    // given a listener.
    View view;
    // The quoted description is used only in the exception message, when cbDongTai is missing or
    // is not a ConvenientBanner.
    target.cbDongTaiBanner = Utils.findRequiredViewAsType(source, R.id.cbDongTai, "field 'cbDongTaiBanner'", ConvenientBanner.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.home_tv_title, "field 'tvName'", TextView.class);
    target.tv_gong_gao = Utils.findRequiredViewAsType(source, R.id.tv_gong_gao, "field 'tv_gong_gao'", TextView.class);
    target.home_today_income = Utils.findRequiredViewAsType(source, R.id.home_today_income, "field 'home_today_income'", TextView.class);
    target.home_today_trading = Utils.findRequiredViewAsType(source, R.id.home_today_trading, "field 'home_today_trading'", TextView.class);
    target.home_today_action = Utils.findRequiredViewAsType(source, R.id.home_today_action, "field 'home_today_action'", TextView.class);
    target.home_today_fazhan = Utils.findRequiredViewAsType(source, R.id.home_today_fazhan, "field 'home_today_fazhan'", TextView.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RelativeLayout.class);
    target.mLoopRotarySwitchView = Utils.findRequiredViewAsType(source, R.id.mLoopRotarySwitchView, "field 'mLoopRotarySwitchView'", LoopRotarySwitchView.class);
    // All nine click targets share onViewClicked, which receives the clicked view and so can
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.home_tab_one, "method 'onViewClicked'");
    viewHomeTabOne = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread runs its
    // re-enable post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_two, "method 'onViewClicked'");
    viewHomeTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_three, "method 'onViewClicked'");
    viewHomeTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_four, "method 'onViewClicked'");
    viewHomeTabFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_five, "method 'onViewClicked'");
    viewHomeTabFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_six, "method 'onViewClicked'");
    viewHomeTabSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_seven, "method 'onViewClicked'");
    viewHomeTabSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_eight, "method 'onViewClicked'");
    viewHomeTabEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rltGong goes through the same handler as the eight tabs.
    view = Utils.findRequiredView(source, R.id.rltGong, "method 'onViewClicked'");
    viewRltGong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and the click listeners so neither side keeps the old
   * layout reachable.
   */
  @Override
  public void unbind() {
    // The local copy keeps the fragment in reach for the clearing below after the field is set to
    // null.
    HomeFragmentNew target = this.target;
    // Without this check a second call would reach viewHomeTabOne, already null, and fail with a
    // less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDongTaiBanner = null;
    target.view = null;
    target.tvName = null;
    target.tv_gong_gao = null;
    target.home_today_income = null;
    target.home_today_trading = null;
    target.home_today_action = null;
    target.home_today_fazhan = null;
    target.rv_top = null;
    target.mLoopRotarySwitchView = null;

    // Each listener's inner class captured target, so removing it cuts the link from the view back
    // to the fragment.
    viewHomeTabOne.setOnClickListener(null);
    viewHomeTabOne = null;
    viewHomeTabTwo.setOnClickListener(null);
    viewHomeTabTwo = null;
    viewHomeTabThree.setOnClickListener(null);
    viewHomeTabThree = null;
    viewHomeTabFour.setOnClickListener(null);
    viewHomeTabFour = null;
    viewHomeTabFive.setOnClickListener(null);
    viewHomeTabFive = null;
    viewHomeTabSix.setOnClickListener(null);
    viewHomeTabSix = null;
    viewHomeTabSeven.setOnClickListener(null);
    viewHomeTabSeven = null;
    viewHomeTabEight.setOnClickListener(null);
    viewHomeTabEight = null;
    viewRltGong.setOnClickListener(null);
    viewRltGong = null;
  }
}
