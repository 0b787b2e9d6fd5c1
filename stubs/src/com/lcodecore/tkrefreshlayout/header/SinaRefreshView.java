// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the arrow-and-text refresh header.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private static final String PULL_DOWN_STR = "下拉刷新";
    private static final String REFRESHING_STR = "正在刷新";

    private final ImageView refreshArrow;
    private final TextView refreshTextView;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        refreshArrow = new ImageView(context);
        addView(refreshArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshTextView = new TextView(context);
        // The library's layout names its text view "tv"; callers look it up by the app's R.id.tv.
        int tvId = context.getResources().getIdentifier("tv", "id", context.getPackageName());
        refreshTextView.setId(tvId != 0 ? tvId : View.generateViewId());
        refreshTextView.setText(PULL_DOWN_STR);
        addView(refreshTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setArrowResource(int resId) {
        refreshArrow.setImageResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // Only swaps the text and hides the arrow; the library's SinaRefreshView also shows a
        // spinning progress image while refreshing.
        refreshTextView.setText(REFRESHING_STR);
        refreshArrow.setVisibility(GONE);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
        refreshTextView.setText(PULL_DOWN_STR);
        refreshArrow.setVisibility(VISIBLE);
    }
}
