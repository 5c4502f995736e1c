/*
 * Lists video specials. A special passed in the arguments is shown alone with no request;
 * otherwise a cover pager is inserted above the list, VideoSpecialRequest is sent, and its answer
 * fills both the pager and the list. showSpecials is the shared path that fills the list, used by
 * both branches and by subclasses.
 */
package com.mobile.indiapp.fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.mobile.indiapp.adapter.VideoSpecialAdapter;
import com.mobile.indiapp.adapter.VideoSpecialPagerAdapter;
import com.mobile.indiapp.bean.VideoSpecial;
import com.mobile.indiapp.request.VideoSpecialRequest;
import com.mobile.indiapp.utils.DimenUtils;

import java.util.Collections;
import java.util.List;

/**
 * Video specials: the one passed as "VideoSpecial", else all of them under a pager of their
 * covers.
 */
public class DiscoverVideoListFragment extends SpecialFragmentBase {
    /**
     * Protected so subclasses can reach the list adapter through showSpecials.
     */
    protected VideoSpecialAdapter adapter;
    /**
     * Set only in the request branch of loadData; the single-special branch never creates it.
     */
    private VideoSpecialPagerAdapter pagerAdapter;

    public static DiscoverVideoListFragment newInstance() {
        return new DiscoverVideoListFragment();
    }

    @Override
    protected void setupList() {
        adapter = new VideoSpecialAdapter(getActivity(), glide);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        VideoSpecial special = getArguments().getParcelable("VideoSpecial");
        if (special != null) {
            // Hides the loading bird, since no request is sent in this branch.
            super.loadData();
            showSpecials(Collections.singletonList(special));
            return;
        }
        ViewPager pager = new ViewPager(getActivity());
        pagerAdapter = new VideoSpecialPagerAdapter(getActivity(), glide);
        pager.setAdapter(pagerAdapter);
        // Index 0 puts the pager above the list; its height is 160dp turned into pixels for the
        // device.
        listBox.addView(pager, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getActivity(), 160)));
        VideoSpecialRequest.createRequest(this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        // Updates the pager before the list, both from the same list of specials.
        List<VideoSpecial> specials = (List<VideoSpecial>) output;
        pagerAdapter.setVideos(specials);
        pagerAdapter.notifyDataSetChanged();
        showSpecials(specials);
    }

    /**
     * Fills the list without touching the pager, so it works in the branch where no pager was
     * made.
     */
    protected void showSpecials(List<VideoSpecial> specials) {
        adapter.setSpecials(specials);
        adapter.notifyDataSetChanged();
    }
}
