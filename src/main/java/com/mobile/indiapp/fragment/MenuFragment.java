/*
 * Builds the drawer menu in code: a vertical RecyclerView showing the SettingsAdapter rows, with
 * no layout file and no data request.
 */
package com.mobile.indiapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.indiapp.adapter.SettingsAdapter;

/**
 * The drawer menu: the settings rows.
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list itself is the fragment's root view, so nothing else is laid around it.
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new SettingsAdapter(getActivity()));
        return list;
    }
}
