/*
 * Opens the wallpaper detail screen for one index. On click it packs the adapter's whole wallpaper
 * list, this index, and the adapter's page type, the fragment's page number and both source
 * strings into a Bundle. All of these are read at click time.
 */
package com.mobile.indiapp.adapter;

import android.os.Bundle;
import android.view.View;

import com.mobile.indiapp.activity.WallpaperDetailActivity;

class WallpaperClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final int position;

    WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_list", adapter.wallpapers);
        bundle.putInt("intent_position", position);
        bundle.putInt("intent_page_type", adapter.pageType);
        bundle.putInt("intent_page_num",adapter.fragment.getPageNum());
        bundle.putString("download_f", adapter.downloadFrom);
        bundle.putString("play_f", adapter.playFrom);
        WallpaperDetailActivity.start(adapter.context, bundle);
    }
}
