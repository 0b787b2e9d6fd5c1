// Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner): makes one Holder per page view.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /**
     * Returns a {@link Holder} for the page view inflated from {@link #getLayoutId()}.
     * Declared as Object so implementations returning Holder or Object both compile.
     */
    Object createHolder(View itemView);

    int getLayoutId();
}
