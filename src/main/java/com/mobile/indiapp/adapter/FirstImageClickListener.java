package com.mobile.indiapp.adapter;

/** The first image of a row: WallpaperAdapter passes the row, so the list index is 3 * row. */
class FirstImageClickListener extends WallpaperClickListener {

    FirstImageClickListener(WallpaperAdapter adapter, int row) {
        super(adapter, 3 * row);
    }
}
