package com.obratia.dyzyb.view.recyclerexpand.utils;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class DensityUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int deviceWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
