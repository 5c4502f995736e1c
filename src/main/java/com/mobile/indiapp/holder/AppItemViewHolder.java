/*
 * Holds the views of one app row or cell and fills them from an AppDetails. The icon, title and
 * size are set directly, and the download button receives the app with the page code and stat
 * params given at construction. Those two values may be null, as TopAppsViewHolder passes null
 * stat params.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.widget.DownloadButton;

import java.util.HashMap;

/** An app row or cell: icon, title, size and a download button (ids app_*). */
public class AppItemViewHolder extends RecyclerView.ViewHolder {
    private final RequestManager glide;
    private final String pageCode;
    private final HashMap<String, String> statParams;
    private final ImageView icon;
    private final TextView name;
    private final TextView size;
    private final DownloadButton button;

    /**
     * The context is not stored; views are looked up once here so bind does no lookups.
     */
    public AppItemViewHolder(Context context, View view, RequestManager glide, String pageCode, HashMap<String, String> statParams) {
        super(view);
        this.glide = glide;
        this.pageCode = pageCode;
        this.statParams = statParams;
        icon = (ImageView) view.findViewById(R.id.app_icon);
        name = (TextView) view.findViewById(R.id.app_name);
        size = (TextView) view.findViewById(R.id.app_size);
        button = (DownloadButton) view.findViewById(R.id.app_download_button);
    }

    public void bind(AppDetails app, int position) {
        // Shows the default app icon until Glide has loaded the app's icon.
        glide.asDrawable().load(app.getIcon()).apply(RequestOptions.placeholderOf(R.drawable.ic_app_default)).into(icon);
        name.setText(app.getTitle());
        size.setText(app.getSize());
        // Hands the button the page code and stat params fixed for this holder.
        button.bindApp(app, pageCode, statParams);
    }
}
