/*
 * Lists the apps of one special in an AppListAdapter. The "data_source" string argument names the
 * list for AppListRequest, and the answer is handed to the adapter as a list of AppDetails.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.adapter.AppListAdapter;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.request.AppListRequest;

import java.util.List;

/**
 * The apps of one special, named by the "data_source" argument.
 */
public class SpecialDetailsFragment extends SpecialFragmentBase {
    private AppListAdapter adapter;

    /**
     * Declared to return the base type, so callers see only SpecialFragmentBase.
     */
    public static SpecialFragmentBase newInstance() {
        return new SpecialDetailsFragment();
    }

    @Override
    protected void setupList() {
        adapter = new AppListAdapter(getActivity(), glide);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The loading bird shown by the base stays up until this answers.
        AppListRequest.createRequest(getArg("data_source"), this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        // Expects a List of AppDetails from the request.
        adapter.updateApps((List<AppDetails>) output);
    }
}
