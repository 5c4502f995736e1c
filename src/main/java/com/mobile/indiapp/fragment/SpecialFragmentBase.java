package com.mobile.indiapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.net.BaseRequestWrapper;
import com.mobile.indiapp.widget.LoadingBirdView;

/**
 * Base of the list screens: the fragment_list layout (a RecyclerView, a box for headers above it
 * and the loading bird), one request sent from loadData, its answer handed to showData.
 */
public class SpecialFragmentBase extends Fragment implements BaseRequestWrapper.ResponseListener {

    protected RecyclerView recyclerView;
    protected ViewGroup listBox;
    protected LoadingBirdView loadingView;
    protected RequestManager glide;

    /** Called with a later intent of the host screen. */
    public void handleNewIntent(Intent intent) {
    }

    /** Same hook under the name the Discover screens use. */
    public void onNewIntent(Intent intent) {
        handleNewIntent(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        listBox = (ViewGroup) view.findViewById(R.id.list_box);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingView = (LoadingBirdView) view.findViewById(R.id.loading);
        glide = Glide.with(this);
        loadingView.setVisibility(View.VISIBLE);
        setupList();
        loadData();
        return view;
    }

    /** Sets the adapter and any header. */
    protected void setupList() {
    }

    /** Sends the screen's request (the loading bird shows until it answers); the base loads nothing. */
    protected void loadData() {
        loadingView.setVisibility(View.GONE);
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void showData(Object output) {
    }

    protected String getArg(String key) {
        return getArguments().getString(key);
    }

    @Override
    public void onResponseSuccess(Object output, Object request, boolean isFromCache) {
        if (getView() != null) {
            loadingView.setVisibility(View.GONE);
            showData(output);
        }
    }

    @Override
    public void onResponseFailure(Exception e, Object request) {
        if (getView() != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
