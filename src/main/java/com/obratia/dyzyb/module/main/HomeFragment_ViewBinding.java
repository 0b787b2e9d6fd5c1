/*
 * Connects a HomeFragment to its inflated layout. The constructor fills six fragment fields with
 * views found by id: two ConvenientBanner, two RTextView and two plain views. It then finds ten
 * clickable views, keeps each here and attaches a debounced listener to each one. unbind is the
 * one-time reverse: it sets the fragment fields to null, removes the listeners, and throws if
 * called a second time. A layout that is missing any listed id, or that holds a view of another
 * class, makes the constructor throw.
 */
package com.obratia.dyzyb.module.main;

import android.view.View;
import android.widget.TextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ruffian.library.widget.RTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

/**
 * Binds the views of HomeFragment and sends clicks on rtvKefu, rtvMessage and llt_1..llt_8 to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until unbind.
   */
  private HomeFragment target;

  /**
   * Held only for unbind, like the nine views that follow.
   */
  private View viewRtvKefu;

  private View viewRtvMessage;

  private View viewLlt1;

  private View viewLlt2;

  private View viewLlt3;

  private View viewLlt4;

  private View viewLlt5;

  private View viewLlt6;

  private View viewLlt7;

  private View viewLlt8;

  /**
   * target's fields are assigned directly, so the fragment's bound fields must be visible from
   * this package.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The earnings banner and the DongTai banner have separate ids and separate fields;
    // cbDongTaiBanner is read from R.id.cbDongTai.
    target.cbEarningBanner = Utils.findRequiredViewAsType(source, R.id.cbEarningBanner, "field 'cbEarningBanner'", ConvenientBanner.class);
    target.cbDongTaiBanner = Utils.findRequiredViewAsType(source, R.id.cbDongTai, "field 'cbDongTaiBanner'", ConvenientBanner.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.v_status, "field 'vStatus'", View.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The view is cast to RTextView, so the layout must use that widget for viewZhence and
    // viewHuabo.
    target.viewZhence = Utils.findRequiredViewAsType(source, R.id.viewZhence, "field 'viewZhence'", RTextView.class);
    target.viewHuabo = Utils.findRequiredViewAsType(source, R.id.viewHuabo, "field 'viewHuabo'", RTextView.class);
    // The kefu button, the message button and the eight llt cells all go to onViewClicked, which
    // gets the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.rtvKefu, "method 'onViewClicked'");
    viewRtvKefu = view;
    // Because of debouncing, a burst of taps on any of these views gives one onViewClicked call
    // until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvMessage, "method 'onViewClicked'");
    viewRtvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_1, "method 'onViewClicked'");
    viewLlt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_2, "method 'onViewClicked'");
    viewLlt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_3, "method 'onViewClicked'");
    viewLlt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_4, "method 'onViewClicked'");
    viewLlt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_5, "method 'onViewClicked'");
    viewLlt5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_6, "method 'onViewClicked'");
    viewLlt6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_7, "method 'onViewClicked'");
    viewLlt7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_8, "method 'onViewClicked'");
    viewLlt8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this the fragment's bound fields are null, so no code may read them until a new binding
   * is made.
   */
  @Override
  public void unbind() {
    // Read into a local first, because the field is cleared on the next lines.
    HomeFragment target = this.target;
    // Guards against a second call, which would otherwise reach the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbEarningBanner = null;
    target.cbDongTaiBanner = null;
    target.vStatus = null;
    target.tvName = null;
    target.viewZhence = null;
    target.viewHuabo = null;

    // Removing the anonymous listener, which holds the fragment, keeps the old views from keeping
    // the fragment alive.
    viewRtvKefu.setOnClickListener(null);
    viewRtvKefu = null;
    viewRtvMessage.setOnClickListener(null);
    viewRtvMessage = null;
    viewLlt1.setOnClickListener(null);
    viewLlt1 = null;
    viewLlt2.setOnClickListener(null);
    viewLlt2 = null;
    viewLlt3.setOnClickListener(null);
    viewLlt3 = null;
    viewLlt4.setOnClickListener(null);
    viewLlt4 = null;
    viewLlt5.setOnClickListener(null);
    viewLlt5 = null;
    viewLlt6.setOnClickListener(null);
    viewLlt6 = null;
    viewLlt7.setOnClickListener(null);
    viewLlt7 = null;
    viewLlt8.setOnClickListener(null);
    viewLlt8 = null;
  }
}
