/*
 * Wraps the tapped special from the adapter's videos list in a Bundle, as a Parcelable under
 * "VideoSpecial", and starts DiscoverVideoListActivity with the adapter's context.
 */
package com.mobile.indiapp.adapter;

import android.os.Bundle;
import android.view.View;

import com.mobile.indiapp.activity.DiscoverVideoListActivity;

/** Opens the video list of the tapped special. */
class VideoSpecialClickListener implements View.OnClickListener {
    final VideoSpecialPagerAdapter adapter;
    final int position;

    VideoSpecialClickListener(VideoSpecialPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("VideoSpecial", adapter.videos.get(position));
        DiscoverVideoListActivity.start(adapter.context, bundle);
    }
}
