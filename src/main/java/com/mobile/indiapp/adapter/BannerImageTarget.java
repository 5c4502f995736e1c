/*
 * Glide target for a banner. The placeholder is shown when loading starts; when the bitmap
 * arrives, the image view is set to the adapter's itemWidth with a height scaled from the bitmap's
 * proportions.
 */
package com.mobile.indiapp.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a banner image itemWidth wide, its height kept in proportion. */
class BannerImageTarget extends SimpleTarget<Bitmap> {
    final BannerAdapter adapter;
    final BannerAdapter.BannerViewHolder holder;

    BannerImageTarget(BannerAdapter adapter, BannerAdapter.BannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        holder.image.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = adapter.itemWidth;
        // Integer arithmetic keeps the aspect ratio: an itemWidth of 720 with a 1080x540 bitmap
        // gives 720 * 540 / 1080 = 360 px.
        params.height = adapter.itemWidth * bitmap.getHeight() / bitmap.getWidth();
        holder.image.setLayoutParams(params);
        holder.image.setImageBitmap(bitmap);
    }
}
