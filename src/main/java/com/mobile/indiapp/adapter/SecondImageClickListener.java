package com.mobile.indiapp.adapter;

/** The second image of a row; gets its list index. */
class SecondImageClickListener extends WallpaperClickListener {

    SecondImageClickListener(WallpaperAdapter adapter, int position) {
        super(adapter, position);
    }
}
