/*
 * Keeps link navigation inside the same WebView and reports each finished page's title together
 * with whether its main frame loaded without error. The isSuccess flag links the two callbacks: an
 * error clears it, and onPageFinished reports it and then resets it.
 */
package com.obratia.dyzyb.web.manager;

import android.app.Activity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载：在本WebView内打开链接，加载结束时通知
 */
public class WebViewClientUtil extends WebViewClient {
    private final Activity activity;
    private final WebClientLoadListener listener;
    private boolean isSuccess = true;

    public interface WebClientLoadListener {
        void loadFinished(String title, boolean isSuccess);
    }

    public WebViewClientUtil(Activity activity, WebClientLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the link in this same view and returns true, so the WebView does not handle the
        // URL a second time.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failing sub-resources such as images do not mark the page as failed.
        if (request.isForMainFrame()) {
            isSuccess = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!activity.isFinishing()) {
            listener.loadFinished(view.getTitle(), isSuccess);
        }
        // Resets even when the activity is finishing, so the next load starts as a success.
        isSuccess = true;
    }
}
