/*
 * A button tied to one app row: bindApp stores the app and its stat data and resets the label, and
 * a tap queues the download, reports the event with the app's package name and switches the label
 * to downloading.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.manager.DownloadTaskManager;
import com.mobile.indiapp.service.StatisticsManager;

import java.util.HashMap;

/**
 * "Download" button of an app row: a tap starts the download and logs the stat key.
 */
public class DownloadButton extends Button implements View.OnClickListener {

    private AppDetails app;
    private String statKey;
    private HashMap<String, String> statParams;

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.widget_download);
        setOnClickListener(this);
    }

    /**
     * Must be called before the button can be tapped, since onClick reads app without a null
     * check; resetting the label clears a downloading label from an earlier bind.
     */
    public void bindApp(AppDetails app, String statKey, HashMap<String, String> statParams) {
        this.app = app;
        this.statKey = statKey;
        this.statParams = statParams;
        setText(R.string.widget_download);
    }

    @Override
    public void onClick(View v) {
        DownloadTaskManager.getInstance().download(app, 0);
        StatisticsManager.getInstance().reportEventWithParams("10010", statKey,
                app.getPackageName(), statParams);
        // The label changes as soon as the request is made, not on download progress; only a new
        // bind sets it back.
        setText(R.string.widget_downloading);
    }
}
