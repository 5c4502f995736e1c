/*
 * Tools tab: sends AppListRequest for the fixed "tools" source and hands the answered list of
 * AppDetails to a RecommendAppsAdapter. The list appears only after the request answers through
 * the base response callback.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.adapter.RecommendAppsAdapter;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.request.AppListRequest;

import java.util.List;

/**
 * Tools tab: the tool apps, top ones in the header.
 */
public class ToolsFragment extends SpecialFragmentBase {
    private RecommendAppsAdapter adapter;

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    protected void setupList() {
        adapter = new RecommendAppsAdapter(getActivity(), glide);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The source name is fixed here, not read from arguments.
        AppListRequest.createRequest("tools", this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        adapter.updateApps((List<AppDetails>) output);
    }
}
