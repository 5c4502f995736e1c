/*
 * Inflates a vertical tab with an indicator, a big and a small icon and a title, then lets its
 * owner set the resources, one click listener shared by both icons, and a fade offset. The owner
 * feeds scroll progress to updateOffset and uses ownsView to tell which tab a clicked icon belongs
 * to. The icon getters let image loaders fill the icons directly.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.indiapp.R;

/**
 * One home header tab: an indicator behind a big and a small icon, and a title. The scroll offset
 * fades the big icon out and the small one in.
 */
public class HomeTabItemView extends LinearLayout {

    private ImageView indicator;
    private ImageView bigIcon;
    private ImageView smallIcon;
    private TextView title;

    public HomeTabItemView(Context context) {
        this(context, null);
    }

    public HomeTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating into this view attaches the layout's children here, so the findViewById
        // lookups below must run after it.
        LayoutInflater.from(context).inflate(R.layout.view_home_tab_item, this);
        indicator = (ImageView) findViewById(R.id.home_tab_indicator);
        bigIcon = (ImageView) findViewById(R.id.home_tab_big_icon);
        smallIcon = (ImageView) findViewById(R.id.home_tab_small_icon);
        title = (TextView) findViewById(R.id.home_tab_title);
    }

    /**
     * Both icons get the same drawable, so the fade between them always shows the same picture.
     */
    public void setupTab(int indicatorDrawable, int iconDrawable, int titleString) {
        indicator.setImageResource(indicatorDrawable);
        bigIcon.setImageResource(iconDrawable);
        smallIcon.setImageResource(iconDrawable);
        title.setText(titleString);
    }

    public void setIconClickListener(View.OnClickListener listener) {
        bigIcon.setOnClickListener(listener);
        smallIcon.setOnClickListener(listener);
    }

    /**
     * 0 shows the big icon and indicator, 1 only the small icon.
     */
    public void updateOffset(float offset) {
        // The offset is meant to lie from 0 to 1: at 0.25 the big icon and the indicator get alpha
        // 0.75 and the small icon 0.25. Values outside that range are passed to setAlpha
        // unchanged.
        bigIcon.setAlpha(1 - offset);
        indicator.setAlpha(1 - offset);
        smallIcon.setAlpha(offset);
    }

    /**
     * Compares references, so it is true only for this tab's own two icon instances.
     */
    public boolean ownsView(View view) {
        return view == bigIcon || view == smallIcon;
    }

    public ImageView getBigIcon() {
        return bigIcon;
    }

    public ImageView getSmallIcon() {
        return smallIcon;
    }

    public void setText(String text) {
        title.setText(text);
    }
}
