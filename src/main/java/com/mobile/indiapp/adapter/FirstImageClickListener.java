package com.mobile.indiapp.adapter;

/** WallpaperClickListener under another name: opens the detail at the given list index. */
class FirstImageClickListener extends WallpaperClickListener {

    FirstImageClickListener(WallpaperAdapter adapter, int position) {
        super(adapter, position);
    }
}
