/*
 * Banner page that shows one show-list entry as an image. initView looks up the ImageView once,
 * and updateUI fills it, so initView must have run before the first updateUI call.
 */
package com.obratia.dyzyb.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.help.GlideHelper;
import com.obratia.dyzyb.proto.Index;

/**
 * 首页动态轮播图
 */
public class BannerDongTaiImageHoderView extends Holder<Index.get_show_list.List> {
    private ImageView imageView;

    public BannerDongTaiImageHoderView(View itemView, Activity activity) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(Index.get_show_list.List data) {
        // The entry's adv code is passed to GlideHelper as the image source; no other field of the
        // entry is shown.
        GlideHelper.INSTANCE.loadImage(imageView, data.getAdvCode());
    }
}
