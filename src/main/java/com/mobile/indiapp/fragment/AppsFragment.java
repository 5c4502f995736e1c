/*
 * Shows the Apps tab's feature data: setupList builds the adapter, loadData requests data for the
 * same category, and showData hands the result to the adapter.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.adapter.FeatureDataAdapter;
import com.mobile.indiapp.bean.FeatureData;
import com.mobile.indiapp.request.FeatureDataRequest;

/**
 * Apps tab: the feature data of the "app" category.
 */
public class AppsFragment extends SpecialFragmentBase {
    private FeatureDataAdapter adapter;

    public static AppsFragment newInstance() {
        return new AppsFragment();
    }

    /**
     * Both the adapter and the request use this value, so an override changes both together.
     */
    protected String getCategory() {
        return "app";
    }

    @Override
    protected void setupList() {
        adapter = new FeatureDataAdapter(getActivity(), glide);
        adapter.setCategory(getCategory());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        FeatureDataRequest.createRequest(getCategory(), this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        adapter.setFeatureData((FeatureData) output);
    }
}
