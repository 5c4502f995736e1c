/*
 * Builds the row views that VideoSpecialAdapter's holders fill with video pairs. createItem
 * inflates the grid-video layout with the adapter's inflater, taking layout params from parentView
 * without attaching the new view to it.
 */
package com.mobile.indiapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.LazyViewFactory;

class SpecialViewFactory extends LazyViewFactory {

    final VideoSpecialAdapter adapter;
    final View parentView;

    SpecialViewFactory(VideoSpecialAdapter adapter, int cacheSize, View parentView) {
        super(cacheSize);
        this.adapter = adapter;
        this.parentView = parentView;
    }

    @Override
    public Object createItem() {
        return inflateView();
    }

    public View inflateView() {
        View view = adapter.inflater.inflate(R.layout.item_grid_discover_video, (ViewGroup) parentView, false);
        return view;
    }
}
