package com.mobile.indiapp.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.navigation.Navigator;

/** The video card of the home page; a tap opens the video specials. */
public class VideoHolder extends HomeHolder {

    public VideoHolder(Context context, View view, RequestManager glide) {
        super(context, view, glide);
    }

    public void bind() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.open(context, "nineapps://DiscoverVideoList");
            }
        });
    }
}
