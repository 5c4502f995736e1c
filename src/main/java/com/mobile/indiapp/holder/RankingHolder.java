package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppSpecial;

/** A ranking: title, the first five apps as rows and "More". */
public class RankingHolder extends HomeHolder {

    public RankingHolder(Context context, View view, RequestManager glide) {
        super(context, view, glide);
    }

    public void bind(AppSpecial special, int position) {
        bindSpecial(special, 5, R.layout.item_app_list);
    }
}
