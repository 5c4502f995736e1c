/*
 * Shows screenshots in a ViewPager, one image URL per page, loaded through Glide. The pager opens
 * at the page given by "position". The fragment passes itself to the pager adapter.
 */
package com.mobile.indiapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mobile.indiapp.adapter.ScreenshotPagerAdapter;

/**
 * Full-screen screenshots: arguments "screenshots" (ArrayList of image URLs) and "position".
 * A tap on a picture goes back.
 */
public class ScreenshotsFragment extends Fragment {
    /**
     * Public and set only in onCreateView, so it is null before the view is created.
     */
    public FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        ViewPager pager = new ViewPager(activity);
        Bundle args = getArguments();
        // Without arguments the pager gets no adapter and shows nothing.
        if (args != null) {
            pager.setAdapter(new ScreenshotPagerAdapter(this, args.getStringArrayList("screenshots"),
                    Glide.with(this)));
            // A missing "position" reads as 0, so the pager opens at the first screenshot.
            pager.setCurrentItem(args.getInt("position"));
        }
        return pager;
    }
}
