/*
 * Declares what a pinned-header decoration exposes: the pinned header's adapter position and its
 * on-screen rectangle.
 */
package com.obratia.dyzyb.view.pinnedheader;

import android.graphics.Rect;

/**
 * @description: 设置分组头
 */
public interface IPinnedHeaderDecoration {
    //获取分组头部的位置，用于更新分组头View
    public int getPinnedHeaderPosition();
    public Rect getPinnedHeaderRect();
}
