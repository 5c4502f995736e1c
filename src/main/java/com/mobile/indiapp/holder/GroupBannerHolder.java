/*
 * Binds a banner group: its title and a horizontal RecyclerView whose adapter is built from the
 * group's images and tags.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.adapter.BannerAdapter;
import com.mobile.indiapp.bean.BannerGroup;

/** A title over a horizontal, endless strip of the group's images (BannerAdapter). */
public class GroupBannerHolder extends HomeHolder {
    private final RecyclerView list;

    public GroupBannerHolder(Context context, View view, RequestManager glide, int bannerStyle) {
        super(context, view, glide);
        list = (RecyclerView) view.findViewById(R.id.list);
        // The layout manager is set once, in the constructor, so each bind only swaps the adapter.
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void bind(BannerGroup group, int position) {
        title.setText(group.title);
        // A fresh adapter is made on every bind, so a reused holder shows the new group's images.
        list.setAdapter(new BannerAdapter(context, glide, group.images, group.tags));
    }
}
