/*
 * RecyclerView whose pinned header, drawn by the first IPinnedHeaderDecoration it holds, takes
 * taps. On ACTION_DOWN, onInterceptTouchEvent checks the header rect and claims any gesture that
 * starts inside it. onTouchEvent then follows that gesture through mPinnedHeaderTouched. A move
 * past the touch slop turns it into a plain drag, and an ACTION_UP inside the header reports the
 * decoration's current pinned position.
 */
package com.obratia.dyzyb.view.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose pinned header (drawn by an IPinnedHeaderDecoration) takes taps: a tap that
 * starts and ends inside the header, without scrolling, reports the header's adapter position.
 * Touches on the header do not reach the rows beneath it; a drag from it still scrolls the list.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    private OnPinnedHeaderClickListener mPinnedHeaderClickListener;
    /**
     * Set by a down on the header; cleared by a move past the slop, an up or a cancel.
     */
    private boolean mPinnedHeaderTouched;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public PinnedHeaderRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PinnedHeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinnedHeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Touch slop for this device, in pixels; smaller movements still count as a tap.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        this.mPinnedHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super runs on every event, so RecyclerView's own gesture tracking still sees the down
        // even when the header claims it.
        boolean intercepted = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPinnedHeaderTouched = isInPinnedHeader(e);
            mDownX = e.getX();
            mDownY = e.getY();
            if (mPinnedHeaderTouched) {
                // Claiming the down sends the rest of the gesture here instead of to the row
                // beneath the header.
                return true;
            }
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Read before the switch can clear the flag, so the up or cancel that ends a header touch
        // still returns true.
        boolean headerTouch = mPinnedHeaderTouched;
        if (mPinnedHeaderTouched) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Either axis past the slop ends the tap. With a slop of 16px, a 20px vertical
                    // move cancels it, but a 10px jitter does not.
                    if (Math.abs(e.getX() - mDownX) > mTouchSlop || Math.abs(e.getY() - mDownY) > mTouchSlop) {
                        mPinnedHeaderTouched = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mPinnedHeaderTouched = false;
                    IPinnedHeaderDecoration decoration = findPinnedHeaderDecoration();
                    // The up must also land inside the header: lifting outside it reports nothing,
                    // even if the touch began there.
                    if (decoration != null && isInPinnedHeader(e) && mPinnedHeaderClickListener != null) {
                        // Asked for at release time, so it is the header showing now, worked out
                        // from the current scroll.
                        int position = decoration.getPinnedHeaderPosition();
                        // -1 means no row is pinned at the moment.
                        if (position != -1) {
                            mPinnedHeaderClickListener.onPinnedHeaderClick(position);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mPinnedHeaderTouched = false;
                    break;
                default:
                    break;
            }
        }
        // A touch that started on the header keeps coming here even if the list cannot scroll.
        return super.onTouchEvent(e) || headerTouch;
    }

    private boolean isInPinnedHeader(MotionEvent e) {
        IPinnedHeaderDecoration decoration = findPinnedHeaderDecoration();
        if (decoration == null) {
            return false;
        }
        Rect rect = decoration.getPinnedHeaderRect();
        // Event coordinates are relative to this view, the same space the decoration uses for the
        // header rect.
        return rect != null && rect.contains((int) e.getX(), (int) e.getY());
    }

    private IPinnedHeaderDecoration findPinnedHeaderDecoration() {
        // If several decorations match, only the first one found is used.
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof IPinnedHeaderDecoration) {
                return (IPinnedHeaderDecoration) decoration;
            }
        }
        return null;
    }

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int adapterPosition);
    }
}
