/*
 * Passes a WebView's loading progress and page title from the WebChromeClient callbacks to two
 * listeners supplied by the caller. Progress goes on only while the activity is not finishing and
 * only for the WebView given at construction. The title is first written into the optional title
 * view and then handed to the title listener in every case, so both listeners must be non-null.
 */
package com.obratia.dyzyb.web.manager;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 页面进度和标题
 */
public class MyChromeClient extends WebChromeClient {
    private final Activity activity;
    private final ProgressChangedListener progressChangedListener;
    private final ReceivedTitleListener receivedTitleListener;
    private final WebView webView;
    private final TextView titleView;

    public interface ProgressChangedListener {
        void onProgressChanged(WebView view, int newProgress);
    }

    public interface ReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    public MyChromeClient(Activity activity, ProgressChangedListener progressChangedListener,
                          ReceivedTitleListener receivedTitleListener, WebView webView, TextView titleView) {
        this.activity = activity;
        this.progressChangedListener = progressChangedListener;
        this.receivedTitleListener = receivedTitleListener;
        this.webView = webView;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The finishing check keeps the listener from running on a screen being torn down. The
        // reference comparison drops progress from any WebView other than the one given.
        if (!activity.isFinishing() && view == webView) {
            progressChangedListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // titleView may be null; the title listener is still called.
        if (titleView != null) {
            titleView.setText(title);
        }
        receivedTitleListener.onReceivedTitle(view, title);
    }
}
