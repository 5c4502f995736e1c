/*
 * Shows stickers in a three-column grid chosen by the arguments: a special, a category or neither,
 * plus a mode string. setupList reads the arguments into specialId, categoryId and the adapter's
 * source label, and loadData sends those values to the sticker request. handleNewIntent lets the
 * same fragment switch to another intent's stickers.
 */
package com.mobile.indiapp.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.mobile.indiapp.adapter.StickerAdapter;
import com.mobile.indiapp.bean.Sticker;
import com.mobile.indiapp.bean.StickerCategory;
import com.mobile.indiapp.bean.StickerSpecial;
import com.mobile.indiapp.request.StickerListRequest;
import com.mobile.indiapp.utils.AppUtils;

import java.util.ArrayList;

/**
 * Sticker grid of a mode, a special ("sticker_album_key") or a category ("sticker_category_key").
 */
public class DiscoverStickerListFragment extends SpecialFragmentBase {
    private StickerAdapter adapter;
    private int specialId;
    private int categoryId;
    /** The intent the grid shows; the start intent also comes through handleNewIntent. */
    private Intent shown;

    public static DiscoverStickerListFragment newInstance() {
        return new DiscoverStickerListFragment();
    }

    @Override
    public void handleNewIntent(Intent intent) {
        // The first intent is only recorded; a later one reloads the grid unless it is the same
        // object.
        if (shown != null && shown != intent) {
            setArguments(AppUtils.getIntentExtras(intent));
            // Reset first because setupList sets an id only when its parcelable is present;
            // without this reset, a category intent arriving after a special would also send the
            // old specialId.
            specialId = categoryId = 0;
            setupList();
            showLoading();
            loadData();
        }
        shown = intent;
    }

    @Override
    protected void setupList() {
        StickerSpecial special = getArguments().getParcelable("sticker_album_key");
        StickerCategory category = getArguments().getParcelable("sticker_category_key");
        String fromWhere = getArg("key_from_where");
        // A special wins when both are present; the label from key_from_where is kept only when
        // neither is present, and an unset id stays 0 in the request.
        if (special != null) {
            specialId = special.getId();
            fromWhere = "Album";
        } else if (category != null) {
            categoryId = category.getId();
            fromWhere = "Category";
        }
        adapter = new StickerAdapter(getActivity(), fromWhere, glide);
        adapter.setSpecialId(specialId);
        adapter.setCategoryId(categoryId);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        StickerListRequest.createRequest(getArg("mode"), specialId, categoryId, this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        adapter.setStickers((ArrayList<Sticker>) output);
    }
}
