package com.obratia.dyzyb.view.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws, over the top of a list whose adapter is a PinnedHeaderAdapter, a copy of the last pinned
 * row at or above the first visible row. The next pinned row pushes it up as it arrives. The
 * position and bounds of that header are worked out again whenever they are asked for, so they
 * follow the list even before it is drawn.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    private RecyclerView mParent;
    private RecyclerView.Adapter<?> mHolderAdapter;
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedViewType = -1;
    private int mPinnedHeaderPosition = -1;
    private Rect mPinnedHeaderRect;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        mParent = parent;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mParent = parent;
        View header = updatePinnedHeader(parent);
        if (header == null) {
            return;
        }
        int saveCount = c.save();
        c.translate(mPinnedHeaderRect.left, mPinnedHeaderRect.top);
        c.clipRect(0, 0, header.getWidth(), header.getHeight());
        header.draw(c);
        c.restoreToCount(saveCount);
    }

    @Override
    public int getPinnedHeaderPosition() {
        if (mParent != null) {
            updatePinnedHeader(mParent);
        }
        return mPinnedHeaderPosition;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        if (mParent != null) {
            updatePinnedHeader(mParent);
        }
        return mPinnedHeaderRect;
    }

    /**
     * Finds the header for the current scroll position, binds and lays out its view and sets
     * mPinnedHeaderPosition and mPinnedHeaderRect (-1 and null when there is none).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View updatePinnedHeader(RecyclerView parent) {
        mPinnedHeaderPosition = -1;
        mPinnedHeaderRect = null;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return null;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.getItemCount()) {
            return null;
        }
        int pinnedPosition = -1;
        for (int position = firstPosition; position >= 0; position--) {
            if (adapter.isPinnedPosition(position)) {
                pinnedPosition = position;
                break;
            }
        }
        if (pinnedPosition == -1) {
            return null;
        }

        int viewType = adapter.getItemViewType(pinnedPosition);
        if (mPinnedHolder == null || mHolderAdapter != adapter || mPinnedViewType != viewType) {
            mPinnedHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            mHolderAdapter = adapter;
            mPinnedViewType = viewType;
        }
        adapter.onBindPinnedViewHolder(mPinnedHolder, pinnedPosition);
        View header = mPinnedHolder.itemView;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), 0, lp.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, lp.height);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next pinned row pushes the header up once it reaches the header's bottom edge.
        int headerHeight = header.getMeasuredHeight();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > pinnedPosition && position < adapter.getItemCount() && adapter.isPinnedPosition(position)) {
                int childTop = child.getTop();
                if (childTop < top + headerHeight) {
                    top = Math.min(top, childTop - headerHeight);
                }
                break;
            }
        }
        int left = parent.getPaddingLeft();
        mPinnedHeaderPosition = pinnedPosition;
        mPinnedHeaderRect = new Rect(left, top, left + header.getMeasuredWidth(), top + headerHeight);
        return header;
    }
}
