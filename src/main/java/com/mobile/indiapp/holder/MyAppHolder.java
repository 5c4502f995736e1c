/*
 * Binds a "my apps" special through HomeHolder.bindSpecial, with at most three app rows of
 * item_app_list and a "More" link.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppSpecial;

/** A "my apps" special: title, three app rows and "More". */
public class MyAppHolder extends HomeHolder {

    public MyAppHolder(Context context, View view, RequestManager glide) {
        super(context, view, glide);
    }

    public void bind(int groupStyle, AppSpecial special, int position) {
        // For a special of five apps only the first three are shown.
        bindSpecial(special, 3, R.layout.item_app_list);
    }
}
