/*
 * On a tap, it picks the tag at its index from the adapter's tag list and treats a null or
 * too-short list as no tag. It opens the tag through Navigator only when the tag contains "://";
 * any other tag does nothing.
 */
package com.mobile.indiapp.adapter;

import android.view.View;

import com.mobile.indiapp.navigation.Navigator;

/** Opens the banner's tag when it is a link. */
class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int index;

    BannerClickListener(BannerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String tag = adapter.imageTags != null && index < adapter.imageTags.size() ? adapter.imageTags.get(index) : null;
        if (tag != null && tag.contains("://")) {
            Navigator.open(adapter.context, tag);
        }
    }
}
