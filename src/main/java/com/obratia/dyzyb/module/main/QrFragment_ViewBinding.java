/*
 * Binds QrFragment's view fields to the views with matching ids under the given root, and nulls
 * them again in unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during binding. target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.obratia.dyzyb.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class QrFragment_ViewBinding implements Unbinder {
  private QrFragment target;

  public QrFragment_ViewBinding(QrFragment target, View source) {
    this.target = target;

    target.tvQr = Utils.findRequiredViewAsType(source, R.id.tv_qr, "field 'tvQr'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rlQrBg = Utils.findRequiredViewAsType(source, R.id.rlQrBg, "field 'rlQrBg'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", TextView.class);
  }

  @Override
  public void unbind() {
    QrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's network callback detect destroyed views
    // through its tvName null check.
    target.tvQr = null;
    target.tvName = null;
    target.ivBg = null;
    target.ivQr = null;
    target.ivHead = null;
    target.rlQrBg = null;
    target.ivShare = null;
  }
}
