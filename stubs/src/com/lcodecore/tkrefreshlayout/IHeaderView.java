// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the refresh view shown at the top.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish();

    void reset();
}
