/*
 * Single enum instance that loads an image from a URL into an ImageView with Glide, tied to the
 * view's context.
 */
package com.obratia.dyzyb.help;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public enum GlideHelper {
    INSTANCE;

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
