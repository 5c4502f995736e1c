/*
 * Binds a special through HomeHolder.bindSpecial with at most three item_app_list rows and a
 * "More" link.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppSpecial;

/** A special: title, three app rows and "More". */
public class SpecialHolder extends HomeHolder {

    /**
     * The category is passed in but not kept by this holder.
     */
    public SpecialHolder(Context context, View view, RequestManager glide, String category) {
        super(context, view, glide);
    }

    public void bind(AppSpecial special, int position) {
        bindSpecial(special, 3, R.layout.item_app_list);
    }
}
