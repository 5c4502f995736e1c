/*
 * Binds a variety card with its image and title, and a tap opens its link through
 * HomeHolder.bindCard.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.bean.Variety;

/** A variety image card; a tap opens its link. */
public class VarietyHolder extends HomeHolder {

    public VarietyHolder(Context context, View view, RequestManager glide) {
        super(context, view, glide);
    }

    public void bind(Variety variety) {
        // The whole item view is the card that is clicked.
        bindCard(itemView, variety.image, variety.title, variety.link);
    }
}
