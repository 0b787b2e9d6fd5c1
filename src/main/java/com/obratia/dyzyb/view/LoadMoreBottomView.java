/*
 * Load-more footer built entirely in code: a hidden ProgressBar and a TextView in a centred row.
 * The refresh layout calls its IBottomView methods in turn. onPullingUp switches between the pull
 * and release hints. startAnim shows the loading text and the spinner. onFinish hides the spinner,
 * and reset brings back the starting pull hint.
 */
package com.obratia.dyzyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Load-more footer for TwinklingRefreshLayout: a hint while pulling up, a spinner while loading.
 */
public class LoadMoreBottomView extends LinearLayout implements IBottomView {

    private static final String PULL_UP_STR = "上拉加载更多";
    private static final String RELEASE_STR = "松开加载更多";
    private static final String LOADING_STR = "正在加载...";

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreBottomView(Context context) {
        this(context, null);
    }

    public LoadMoreBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp of padding above and below; dp converts it to pixels for the screen's density.
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // GONE rather than INVISIBLE, so the hidden spinner takes no room and the hint stays
        // centred.
        progressBar.setVisibility(GONE);
        int size = dp(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(PULL_UP_STR);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // At a fraction of 1 or more the release hint shows; at 0.5 the pull hint stays.
        textView.setText(fraction >= 1f ? RELEASE_STR : PULL_UP_STR);
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        textView.setText(LOADING_STR);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
        // Only the spinner is hidden here; the loading text stays until reset puts back the pull
        // hint.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(GONE);
        textView.setText(PULL_UP_STR);
    }

    private int dp(float value) {
        // The cast truncates: 12dp at density 1.5 gives 18px, and 0.5dp at density 1 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
