/*
 * Reuses the parent's player screen but reads the URL from the "youtubeUrl" string argument and
 * shows no title.
 */
package com.mobile.indiapp.fragment;

/**
 * Plays the video at "youtubeUrl".
 */
public class DiscoverVideoIndonesiaDetailFragment extends DiscoverVideoDetailFragment {

    public static DiscoverVideoIndonesiaDetailFragment newInstance() {
        return new DiscoverVideoIndonesiaDetailFragment();
    }

    @Override
    protected String getTitle() {
        // A null title leaves the parent's title TextView empty.
        return null;
    }

    @Override
    protected String getVideoUrl() {
        return getArguments().getString("youtubeUrl");
    }
}
