package com.mobile.indiapp.fragment;

/**
 * Games tab: the feature data of the "game" category.
 */
public class GamesFragment extends AppsFragment {

    public static GamesFragment newInstance() {
        return new GamesFragment();
    }

    @Override
    protected String getCategory() {
        return "game";
    }
}
