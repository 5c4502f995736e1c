/*
 * Shows a title over a video player for the VideoInfo in the arguments, building its views in code
 * instead of using the base list layout. Because onCreateView is replaced, the base never runs
 * setupList or loadData here, so no request is sent and the list views stay unset. The player
 * exists only while a non-empty URL was given and closePlayer has not run, and getPlayer exposes
 * it to callers.
 */
package com.mobile.indiapp.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.mobile.indiapp.bean.VideoInfo;

/**
 * Plays the video passed as "VideoInfo" under its title. Back closes the player first.
 */
public class DiscoverVideoDetailFragment extends SpecialFragmentBase {
    /**
     * Fills the space under the title and holds the player while it exists.
     */
    private FrameLayout playerBox;
    /**
     * Null when no URL was given or after closePlayer.
     */
    private VideoView player;

    public static DiscoverVideoDetailFragment newInstance() {
        return new DiscoverVideoDetailFragment();
    }

    protected String getTitle() {
        // Read from the arguments on every call; a missing VideoInfo gives a null title, so the
        // TextView stays blank.
        VideoInfo video = getArguments().getParcelable("VideoInfo");
        return video == null ? null : video.getTitle();
    }

    protected String getVideoUrl() {
        VideoInfo video = getArguments().getParcelable("VideoInfo");
        return video == null ? null : video.getUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setPadding(24, 24, 24, 24);
        title.setText(getTitle());
        root.addView(title);
        playerBox = new FrameLayout(getActivity());
        // MATCH_PARENT height makes the box take all space left below the title.
        root.addView(playerBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        String url = getVideoUrl();
        // With a null or empty URL no player is made: the box stays empty and getPlayer returns
        // null.
        if (!TextUtils.isEmpty(url)) {
            player = new VideoView(getActivity());
            playerBox.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            player.setVideoURI(Uri.parse(url));
            // Playback starts as soon as the view is built.
            player.start();
        }
        return root;
    }

    public VideoView getPlayer() {
        return player;
    }

    /**
     * Stops playback, detaches the view and clears the field, so a second call does nothing.
     */
    public void closePlayer() {
        if (player != null) {
            player.stopPlayback();
            playerBox.removeView(player);
            player = null;
        }
    }
}
