/*
 * Binds an Agility row: its title and one inflated shortcut cell per item, each cell set up by
 * bindCard with the item's icon, title and link.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.Agility;
import com.mobile.indiapp.bean.AgilityItem;

/** A title over a row of shortcut icons; each opens its link. */
public class AgilityHolder extends HomeHolder {

    public AgilityHolder(Context context, View view, RequestManager glide, int bannerStyle) {
        super(context, view, glide);
    }

    public void bind(Agility agility, int position) {
        title.setText(agility.title);
        // The holder is reused across rows, so earlier cells are cleared before the new ones are
        // added.
        apps.removeAllViews();
        // With no items only the title is shown.
        if (agility.items != null) {
            for (AgilityItem item : agility.items) {
                View cell = LayoutInflater.from(context).inflate(R.layout.home_agility_item, apps, false);
                bindCard(cell, item.icon, item.title, item.link);
                apps.addView(cell);
            }
        }
    }
}
