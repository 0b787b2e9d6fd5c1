/*
 * Assigns WebViewFragment's four view fields from the views with matching ids in the inflated
 * layout, and clears them on unbind. The findRequired calls fail when an id is missing or a view
 * has the wrong type, so the layout must contain all four. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.obratia.dyzyb.web.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.prograssBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'prograssBar'", ProgressBar.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.vStatus = null;
    target.prograssBar = null;
    target.rvMessage = null;
  }
}
