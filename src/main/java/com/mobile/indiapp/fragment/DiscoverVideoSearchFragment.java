/*
 * Searches videos for the "searchWord" argument and shows the found videos as one special titled
 * with that word. Its loadData replaces the parent's, so no pager is built and no "VideoSpecial"
 * argument is read.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.bean.VideoInfo;
import com.mobile.indiapp.bean.VideoSpecial;
import com.mobile.indiapp.request.VideoSearchRequest;

import java.util.Collections;
import java.util.List;

/**
 * The videos found for "searchWord", shown as one special named by the word.
 */
public class DiscoverVideoSearchFragment extends DiscoverVideoListFragment {

    public static DiscoverVideoSearchFragment newInstance() {
        return new DiscoverVideoSearchFragment();
    }

    @Override
    protected void loadData() {
        // The loading bird shown by the base stays up until this request answers.
        VideoSearchRequest.createRequest(getArg("searchWord"), this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        // Builds a special on the spot so the parent's list adapter can show the results; for a
        // word "cats" it gets title "cats" and the found videos as items.
        VideoSpecial special = new VideoSpecial();
        special.title = getArg("searchWord");
        special.videoItems = (List<VideoInfo>) output;
        showSpecials(Collections.singletonList(special));
    }
}
