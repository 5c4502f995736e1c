package com.mobile.indiapp.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.activity.SpecialDetailsActivity;
import com.mobile.indiapp.bean.AppSpecial;
import com.mobile.indiapp.navigation.Navigator;

/**
 * Shared parts of the home and feature rows: a title (id title), a box of apps (id apps), a "More"
 * view (id more) and image cards (ids image, title) that open a link.
 */
public abstract class HomeHolder extends RecyclerView.ViewHolder {
    final Context context;
    final RequestManager glide;
    final TextView title;
    final View more;
    final LinearLayout apps;

    HomeHolder(Context context, View view, RequestManager glide) {
        super(view);
        this.context = context;
        this.glide = glide;
        title = (TextView) view.findViewById(R.id.title);
        more = view.findViewById(R.id.more);
        apps = (LinearLayout) view.findViewById(R.id.apps);
    }

    /** Title, up to max apps as rows of rowLayout, and "More" opening the special's details. */
    void bindSpecial(final AppSpecial special, int max, int rowLayout) {
        title.setText(special.title);
        apps.removeAllViews();
        int count = special.apps == null ? 0 : Math.min(max, special.apps.size());
        for (int i = 0; i < count; i++) {
            View row = LayoutInflater.from(context).inflate(rowLayout, apps, false);
            new AppItemViewHolder(context, row, glide, null, null).bind(special.apps.get(i), i);
            apps.addView(row);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialDetailsActivity.start(context, special.dataSource);
            }
        });
    }

    void bindCard(View card, String image, String text, final String link) {
        glide.asDrawable().load(image).apply(RequestOptions.placeholderOf(R.drawable.banner_default_bg))
                .into((ImageView) card.findViewById(R.id.image));
        ((TextView) card.findViewById(R.id.title)).setText(text);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.open(context, link);
            }
        });
    }
}
