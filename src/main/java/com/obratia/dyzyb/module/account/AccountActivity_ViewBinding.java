/*
 * Connects AccountActivity's annotated fields to views found by id and routes clicks on the back
 * container to onViewClicked. The one-argument constructor searches the activity's decor view.
 * unbind clears the fields and the click listener and can succeed only once: a second call throws
 * IllegalStateException.
 */
package com.obratia.dyzyb.module.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View lltBackView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // The view is kept in lltBackView so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
    lltBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvTitleRight = null;
    target.tvMessage = null;

    lltBackView.setOnClickListener(null);
    lltBackView = null;
  }
}
