// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): shows the header/bottom view while a
// refresh/load-more runs; startRefresh()/startLoadMore() stand for the pull gestures.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        if (header != null) {
            attach(header.getView(), Gravity.TOP);
        }
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        if (bottom != null) {
            attach(bottom.getView(), Gravity.BOTTOM);
        }
    }

    private void attach(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** The pull-down gesture: shows the header and calls onRefresh. */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.getView().setVisibility(VISIBLE);
            // Passes 0 for both heights, unlike the TwinklingRefreshLayout library, which gives
            // the header's real maximum and current heights.
            headerView.startAnim(0, 0);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** The pull-up gesture: shows the bottom view and calls onLoadMore, when load-more is enabled. */
    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            bottomView.getView().setVisibility(VISIBLE);
            // Both heights are fixed at 0 here, whereas the library passes the bottom view's real
            // maximum and current heights.
            bottomView.startAnim(0, 0);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.onFinish();
            headerView.reset();
            headerView.getView().setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.reset();
            bottomView.getView().setVisibility(GONE);
        }
    }
}
