package com.mobile.indiapp.widget;

import android.widget.ImageView;

/**
 * Same as HomeTabBigIconTarget, for the small icon.
 */
public class HomeTabSmallIconTarget extends HomeTabBigIconTarget {

    public HomeTabSmallIconTarget(HomeTabLayout layout, ImageView imageView, HomeTabItemView tab) {
        super(layout, imageView, tab);
    }
}
