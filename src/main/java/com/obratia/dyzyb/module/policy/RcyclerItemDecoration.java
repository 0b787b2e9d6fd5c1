/*
 * Draws dashed dividers between RecyclerView items for grid, horizontal list and vertical list
 * layouts. getItemOffsets runs first for each item: it reserves mDividerHeight of space on the
 * side where a divider belongs and tags the view with its adapter position. For grids it also
 * stores spanCount and the last span group index in fields. The onDraw pass then reads those tags
 * and fields back to paint lines into the reserved gaps, so a child must have gone through
 * getItemOffsets before it is drawn. One Paint, built by initDrawable from the constructor
 * arguments, is shared by every draw call.
 */
package com.obratia.dyzyb.module.policy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RcyclerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used both as the gap size in pixels reserved by getItemOffsets and as the paint's stroke
     * width, so each drawn line is as thick as the gap it sits in.
     */
    private int mDividerHeight = 1;
    private int mDividerColor = Color.parseColor("#8b8b8b");
    /**
     * 最后一组的下标
     **/
    private int mMaxSpanGroupIndex;

    /**
     * Written by getItemOffsets for grid layouts and read back by drawGrid, together with
     * mMaxSpanGroupIndex; both hold the values from the most recently offset item.
     */
    private int spanCount;

    /**
     * Dash and gap lengths form the on/off interval array of the DashPathEffect built in
     * initDrawable; only the four-argument constructor sets them.
     */
    private float dashWidth = 0;
    //短横线间隔
    private float dashGap = 0;

    Paint paint;

    /**
     * 用默认宽度和默认颜色分割线
     */
    public RcyclerItemDecoration() {
        initDrawable();
    }

    /**
     * 用自定义宽度和默认颜色分割线
     */
    public RcyclerItemDecoration(int mDividerHeight) {
        this.mDividerHeight = mDividerHeight;
        initDrawable();
    }

    /**
     * 用自定义宽度和自定义颜色分割线
     */
    public RcyclerItemDecoration(int mDividerHeight, int mDividerColor) {
        this.mDividerHeight = mDividerHeight;
        this.mDividerColor = mDividerColor;
        initDrawable();
    }


    /**
     * 用自定义宽度、自定义颜色和虚线间隔的分割线
     */
    public RcyclerItemDecoration(int mDividerHeight, int mDividerColor, float dashWidth, float dashGap) {
        this.mDividerHeight = mDividerHeight;
        this.mDividerColor = mDividerColor;
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        initDrawable();
    }

    /**
     * 设置画笔的绘制属性
     */
    private void initDrawable() {
        //初始化画笔
        paint = new Paint();
        //设置画笔的颜色
        paint.setColor(mDividerColor);
        //设置画笔的宽度
        paint.setStrokeWidth(mDividerHeight);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // 设置虚线效果
        paint.setPathEffect(
                new DashPathEffect(new float[]{dashWidth, dashGap}, 0));

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The position is kept in the view's tag because the draw methods only get child views;
        // drawGrid, draVertical and draHorizontal all cast this tag back to int.
        int pos = parent.getChildAdapterPosition(view);//获取当前的item下标
        view.setTag(pos);//方便后面做是否是被分割的线（是否是最后的下标）

        RecyclerView.LayoutManager lm = parent.getLayoutManager();


        // Example with spanCount 3 and 7 single-span items: positions 0-2 form group 0, 3-5 group
        // 1 and 6 group 2, so mMaxSpanGroupIndex is 2. Position 4 gets a left and a top gap,
        // position 6 in the last group gets a right and a top gap, and position 0 gets only a left
        // gap.
        if (lm instanceof GridLayoutManager) {//GridLayoutManager的处理
            GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = glm.getSpanSizeLookup();

            spanCount = glm.getSpanCount();

            //最后一组的下标
            mMaxSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 1, spanCount);
            //当前组
            int groupIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
            //当前item占用的列数
            int spanSize = spanSizeLookup.getSpanSize(pos);
            // The last group only counts when it is not also the first, so a grid with a single
            // row falls through to the left-gap branch.
            if (groupIndex == mMaxSpanGroupIndex && groupIndex != 0) {
                //代表不是整行(最后一行时)
                if (spanSize < spanCount) {
                    //右边加长的部分是mDividerHeight
                    outRect.right = mDividerHeight;
                }
            } else {//不是最后一行时
                //在同一行同一组的只保留左边
                if (spanSize < spanCount && spanSize != 0) {
                    //左边加长的部分是mDividerHeight
                    outRect.left = mDividerHeight;
                }
            }
            //第一组不需要顶部
            if (groupIndex != 0) {
                //顶边加长的部分是mDividerHeight
                outRect.top = mDividerHeight;
            }
        } else if (lm instanceof LinearLayoutManager) {//LinearLayoutManager
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            //第一个不需要边框
            if (pos != 0) {
                //水平，左边有分割线
                if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    //左边加长的部分是mDividerHeight
                    outRect.left = mDividerHeight;
                } else {
                    //垂直，顶边有分割线
                    //顶边加长的部分是mDividerHeight
                    outRect.top = mDividerHeight;
                }
            }
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);

        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        // GridLayoutManager is a subclass of LinearLayoutManager, so it has to be tested first or
        // grids would be drawn as plain lists.
        if (lm instanceof GridLayoutManager) {
            drawGrid(c, parent);
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {//水平
                draHorizontal(c, parent);
            } else {
                draVertical(c, parent);//垂直
            }
        }
    }

    /**
     * 绘制网格布局的分割线
     */
    private void drawGrid(Canvas c, RecyclerView parent) {


        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int pos = (int) child.getTag();
            //当前组
            int groupIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount);

            // Column of the item's first span, 0 for the leftmost column; together with groupIndex
            // it picks which strip is drawn.
            int spanIndex = spanSizeLookup.getSpanIndex(pos, spanCount);
            //最后一行画右边
            if (groupIndex == mMaxSpanGroupIndex && groupIndex != 0) {
                // In the last row the strip right of the child, about mDividerHeight wide, is
                // drawn; the line runs from its top-left to its bottom-right corner.
                if (spanIndex < spanCount) {
                    final int right = child.getRight();
                    int left = right + mDividerHeight - params.rightMargin;
                    int top = child.getTop() - params.topMargin;
                    int bottom = child.getBottom() + params.bottomMargin;
                    c.drawLine(right, top, left, bottom, paint);
                }
            } else {
                //不在第一列时需要处理左边(即同一行同一组的只保留左边)
                if (spanIndex < spanCount && spanIndex != 0) {
                    // Other rows draw into the gap getItemOffsets left on the item's left side,
                    // except in the first column, which has no neighbour on its left.
                    final int left = child.getLeft() - mDividerHeight - params.leftMargin;
                    int right = left + mDividerHeight;
                    int top = child.getTop() - params.topMargin;
                    int bottom = child.getBottom() + params.bottomMargin;
                    c.drawLine(left, top, right, bottom, paint);
                }
            }

            //不是最后一行才需要画底部分割线
            if (groupIndex < mMaxSpanGroupIndex) {
                int left = child.getLeft() + params.leftMargin;
                int right = left + child.getMeasuredWidth() + params.rightMargin;
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDividerHeight;
                c.drawLine(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制竖向线性线性布局的
     */
    private void draVertical(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        // Vertical dividers span the RecyclerView's full inner width, not just the child's width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = (int) child.getTag();
            //第一个不需要画
            if (pos != 0) {
                // A line is drawn in the gap above every child except adapter position 0, the
                // mDividerHeight that getItemOffsets left above its top margin.
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - params.topMargin - mDividerHeight;
                final int bottom = top + mDividerHeight;
                //画笔将实线变成虚线
                c.drawLine(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制水平的线性布局的
     */
    private void draHorizontal(Canvas c, RecyclerView parent) {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = (int) child.getTag();
            //最后一个不需要画
            if (pos != linearLayoutManager.getItemCount() - 1) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDividerHeight;
                //画笔将实线变成虚线
                c.drawLine(left, top, right, bottom, paint);
            }
        }
    }
}
