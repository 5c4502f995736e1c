/*
 * Reuses the screenshot pager for stickers by rewriting this fragment's arguments into the
 * screenshot keys before the superclass builds its view.
 */
package com.mobile.indiapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.indiapp.bean.Sticker;

import java.util.ArrayList;

/**
 * Pages through the pictures of "sticker_list", starting at "sticker_position".
 */
public class DiscoverStickerDetailFragment extends ScreenshotsFragment {

    public static DiscoverStickerDetailFragment newInstance() {
        return new DiscoverStickerDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // URL i is the image of sticker i, so the start index still points at the same sticker.
        ArrayList<String> urls = new ArrayList<String>();
        ArrayList<Sticker> stickers = args.getParcelableArrayList("sticker_list");
        for (Sticker sticker : stickers) {
            urls.add(sticker.getImage());
        }
        args.putStringArrayList("screenshots", urls);
        // A missing sticker_position reads as 0, which is the first sticker.
        args.putInt("position", args.getInt("sticker_position"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
