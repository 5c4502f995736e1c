/*
 * Shows the home screen: a HomeTabLayout header inserted above a list of home data rows.
 * HomeDataRequest is sent once from loadData, and its FeatureData fills both the header's head
 * agilities and the list's items. A scroll listener reports how far the list has scrolled to the
 * header as a fraction.
 */
package com.mobile.indiapp.fragment;

import android.support.v7.widget.RecyclerView;

import com.mobile.indiapp.adapter.HomeDataAdapter;
import com.mobile.indiapp.bean.FeatureData;
import com.mobile.indiapp.request.HomeDataRequest;
import com.mobile.indiapp.widget.HomeTabLayout;

/**
 * Home tab: the HeadAgility tab header above the home data rows.
 */
public class HomeFragment extends SpecialFragmentBase {
    private HomeDataAdapter adapter;
    private HomeTabLayout tabLayout;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void setupList() {
        tabLayout = new HomeTabLayout(getActivity());
        tabLayout.setRequestManager(glide);
        // Index 0 places the header above the list inside the list box.
        listBox.addView(tabLayout, 0);
        adapter = new HomeDataAdapter(getActivity(), glide);
        recyclerView.setAdapter(adapter);
        // For example, with a 200px header, 50px of scrolling gives 0.25, and 300px is capped at
        // 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // 0 at the top, rising to 1 as the list scrolls by the header's height
                tabLayout.setScrollOffset(Math.min(1f, view.computeVerticalScrollOffset() / (float) tabLayout.getHeight()));
            }
        });
    }

    @Override
    protected void loadData() {
        HomeDataRequest.createRequest(this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        FeatureData data = (FeatureData) output;
        // A null answer leaves both the header and the list as they were.
        if (data != null) {
            tabLayout.setHeadAgilitys(data.headAgilities);
            adapter.setItems(data.items);
        }
    }
}
