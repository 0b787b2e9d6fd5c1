/*
 * Finds AllowSnActivity's four views by id and writes them into its fields. back_iv and btn_hua
 * also get click listeners that forward to onViewClicked, which picks its action by the view's id.
 * The two clickable views are kept in their own fields so that unbind can remove their listeners
 * as well as null the activity's fields. unbind is single-use and throws once the target has been
 * cleared.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllowSnActivity_ViewBinding implements Unbinder {
  private AllowSnActivity target;

  private View backIvClickView;

  private View btnHuaClickView;

  public AllowSnActivity_ViewBinding(AllowSnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllowSnActivity_ViewBinding(final AllowSnActivity target, View source) {
    this.target = target;

    View view;
    // The same view is found once and used twice: as the field value and as the click source, so
    // both refer to one object.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // The library's debouncing listener calls doClick for a click and ignores rapid repeat clicks,
    // so a quick double tap on confirm does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_hua, "field 'btnHua' and method 'onViewClicked'");
    target.btnHua = Utils.castView(view, R.id.btn_hua, "field 'btnHua'", Button.class);
    btnHuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AllowSnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btnHua = null;

    // The listeners are removed so that the views no longer hold the anonymous listener, which
    // refers to the activity.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    btnHuaClickView.setOnClickListener(null);
    btnHuaClickView = null;
  }
}
