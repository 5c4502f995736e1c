/*
 * Lists wallpaper features from WallpaperFeatureRequest. There is no setupList, so the list has no
 * adapter until the answer arrives. showData then builds an adapter with the page name from the
 * "logF" argument.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.adapter.WallpaperFeatureAdapter;
import com.mobile.indiapp.bean.WallpaperFeature;
import com.mobile.indiapp.request.WallpaperFeatureRequest;

import java.util.List;

/**
 * Wallpaper features; a tap opens that feature's wallpapers.
 */
public class WallpaperCategoryFragment extends SpecialFragmentBase {

    public static WallpaperCategoryFragment newInstance() {
        return new WallpaperCategoryFragment();
    }

    @Override
    protected void loadData() {
        WallpaperFeatureRequest.createRequest(this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        // A new adapter is made for each answer and replaces any earlier one.
        WallpaperFeatureAdapter adapter = new WallpaperFeatureAdapter(getActivity(),
                (List<WallpaperFeature>) output, glide);
        // The page name comes from the "logF" string argument.
        adapter.setPageName(getArg("logF"));
        recyclerView.setAdapter(adapter);
    }
}
