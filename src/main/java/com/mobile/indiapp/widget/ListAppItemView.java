/*
 * App list row whose child views are looked up once the layout XML has inflated it. bindApp fills
 * the title, size and icon and hides the progress views, and updateProgress later shows them with
 * a percentage. Subclasses read the bound app through the protected field.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.download.core.DownloadTaskInfo;

/**
 * App list row: icon, title, size and a download progress bar with its percentage.
 */
public class ListAppItemView extends LinearLayout {

    protected AppDetails app;
    private ImageView icon;
    private TextView title;
    private TextView size;
    private ProgressBar progressBar;
    private TextView progressText;

    public ListAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only after inflation finishes, so the lookups happen here rather than
        // in the constructor; calling bindApp before this would hit null fields.
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.list_app_icon);
        title = (TextView) findViewById(R.id.list_app_title);
        size = (TextView) findViewById(R.id.list_app_size);
        progressBar = (ProgressBar) findViewById(R.id.list_app_progress_bar);
        progressText = (TextView) findViewById(R.id.list_app_progress_text);
    }

    public void bindApp(AppDetails app, int listType, RequestManager requestManager) {
        this.app = app;
        title.setText(app.getTitle());
        size.setText(app.getSize());
        // Hiding progress on every bind keeps a reused row from showing the previous app's
        // download.
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // Glide shows the default icon until the image loads, and the given request manager ties
        // the load to its caller's lifecycle.
        requestManager.load(app.getIcon())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_app_default)).into(icon);
    }

    /**
     * Shows the progress (0-100) of the row's download.
     */
    public void updateProgress(DownloadTaskInfo task, int state, int progress) {
        // Only the progress number drives the display: 40 sets the bar to 40 and the text to 40%,
        // with the bar's range coming from the layout.
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }
}
