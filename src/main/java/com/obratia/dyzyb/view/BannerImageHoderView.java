/*
 * Banner page for one EarnInfoBean. initView looks up the three TextViews once, and each updateUI
 * copies the bean's today, yesterday and ratio values into them, so one holder can show a new bean
 * each time without looking anything up again.
 */
package com.obratia.dyzyb.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.bean.EarnInfoBean;

/**
 * 首页收益轮播：今日、昨日和比例
 */
public class BannerImageHoderView extends Holder<EarnInfoBean> {
    private TextView tvToday;
    private TextView tvYesterday;
    private TextView tvRatio;

    public BannerImageHoderView(View itemView, Activity activity) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        tvToday = itemView.findViewById(R.id.tv_today);
        tvYesterday = itemView.findViewById(R.id.tv_yesterday);
        tvRatio = itemView.findViewById(R.id.tv_ratio);
    }

    @Override
    public void updateUI(EarnInfoBean data) {
        // Values go to setText exactly as the getters return them; no formatting is done here.
        tvToday.setText(data.getToday());
        tvYesterday.setText(data.getYesterday());
        tvRatio.setText(data.getRatio());
    }
}
