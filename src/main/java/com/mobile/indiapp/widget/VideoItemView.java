/*
 * Inflates the cover, name and time layout into itself and exposes the three views so a caller can
 * fill them.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.indiapp.R;

/**
 * Video grid cell: cover image, name and running time.
 */
public class VideoItemView extends LinearLayout {

    private ImageView cover;
    private TextView name;
    private TextView time;

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The inflated children join this vertical layout, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_video_item, this);
        cover = (ImageView) findViewById(R.id.video_item_cover);
        name = (TextView) findViewById(R.id.video_item_name);
        time = (TextView) findViewById(R.id.video_item_time);
    }

    public ImageView getCoverImageView() {
        return cover;
    }

    public TextView getNameTextView() {
        return name;
    }

    public TextView getTimeTextView() {
        return time;
    }
}
