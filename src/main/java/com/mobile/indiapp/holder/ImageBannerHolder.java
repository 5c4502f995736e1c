package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.bean.Banner;

/** One banner image with its title; a tap opens its link. */
public class ImageBannerHolder extends HomeHolder {

    public ImageBannerHolder(Context context, View view, RequestManager glide, int bannerStyle) {
        super(context, view, glide);
    }

    public void bind(Banner banner, int position) {
        bindCard(itemView, banner.image, banner.title, banner.link);
    }
}
