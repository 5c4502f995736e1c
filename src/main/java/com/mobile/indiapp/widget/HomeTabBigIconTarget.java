/*
 * Glide target that places the loaded drawable straight into the image view given at construction.
 */
package com.mobile.indiapp.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded home tab icon into its ImageView.
 */
public class HomeTabBigIconTarget extends SimpleTarget<Drawable> {

    private final ImageView imageView;

    public HomeTabBigIconTarget(HomeTabLayout layout, ImageView imageView, HomeTabItemView tab) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Glide calls this once the load succeeds; the transition argument is not used, so the
        // drawable appears at once.
        imageView.setImageDrawable(resource);
    }
}
