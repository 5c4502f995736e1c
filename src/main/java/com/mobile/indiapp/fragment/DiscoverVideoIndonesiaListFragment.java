/*
 * Lists Indonesian video categories in a VideoIndonesiaAdapter. When a category is passed in the
 * arguments it is shown at once without a request; otherwise VideoIndonesiaRequest is sent and its
 * answer reaches showData through the base response callback.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.adapter.VideoIndonesiaAdapter;
import com.mobile.indiapp.bean.VideoIndonesiaList;
import com.mobile.indiapp.request.VideoIndonesiaRequest;

import java.util.Collections;
import java.util.List;

/**
 * Indonesian video categories: the one passed as "VideoIndonesiaList", else all of them.
 */
public class DiscoverVideoIndonesiaListFragment extends SpecialFragmentBase {
    private VideoIndonesiaAdapter adapter;

    public static DiscoverVideoIndonesiaListFragment newInstance() {
        return new DiscoverVideoIndonesiaListFragment();
    }

    @Override
    protected void setupList() {
        adapter = new VideoIndonesiaAdapter(getActivity(), glide);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        VideoIndonesiaList list = getArguments().getParcelable("VideoIndonesiaList");
        if (list != null) {
            // The base loadData only hides the loading bird, which would otherwise stay up because
            // no request answers in this branch.
            super.loadData();
            // Wrapped as a one-item list so both branches feed showData the same shape.
            showData(Collections.singletonList(list));
        } else {
            VideoIndonesiaRequest.createRequest(this).sendRequest();
        }
    }

    @Override
    protected void showData(Object output) {
        // Expects a List of VideoIndonesiaList; the passed-in category and the request answer both
        // arrive this way.
        adapter.setIndonesiaLists((List<VideoIndonesiaList>) output);
        adapter.notifyDataSetChanged();
    }
}
