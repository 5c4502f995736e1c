/*
 * Glide target that shows the loading placeholder, and then the loaded drawable, in the PhotoView
 * passed as the second constructor argument.
 */
package com.mobile.indiapp.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import uk.co.senab.photoview.PhotoView;

/** Puts the placeholder, then the screenshot, into the page's PhotoView. */
class ScreenshotImageTarget extends SimpleTarget<Drawable> {
    final PhotoView photoView;

    ScreenshotImageTarget(ScreenshotPagerAdapter adapter, PhotoView photoView, PhotoView target) {
        this.photoView = photoView;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        photoView.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The loaded drawable replaces the placeholder in the same view, so the page shows one
        // image at a time.
        photoView.setImageDrawable(resource);
    }
}
