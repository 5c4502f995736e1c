/*
 * Lists ringtones: setupList attaches a MusicListAdapter, loadData sends the ringtone request with
 * this fragment, and showData gives the adapter the returned songs.
 */
package com.mobile.indiapp.fragment;

import com.mobile.indiapp.adapter.MusicListAdapter;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.request.RingtoneListRequest;

import java.util.List;

/**
 * The ringtone list: tap plays, the row button downloads.
 */
public class DiscoverRingtoneListFragment extends SpecialFragmentBase {
    private MusicListAdapter adapter;

    public static DiscoverRingtoneListFragment newInstance() {
        return new DiscoverRingtoneListFragment();
    }

    @Override
    protected void setupList() {
        adapter = new MusicListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        RingtoneListRequest.createRequest(this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        // output must be a list of MusicInfoBean; the adapter is the one setupList created, so
        // setupList must have run first.
        adapter.setSongs((List<MusicInfoBean>) output);
    }
}
