/*
 * Dialog whose message is filled by setResourceDetail from the server's record, turned into
 * AppDetails. The Update button queues that app for download, and both buttons close the dialog.
 */
package com.mobile.indiapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.ResourceDetail;
import com.mobile.indiapp.manager.DownloadTaskManager;

/**
 * Offers the server's newer version of this app: "Update" downloads it, "Later" closes.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private AppDetails newVersion;

    public UpdateDialog(Context context) {
        super(context);
        setTitle(R.string.widget_update_title);
        // The layout must be set before the findViewById calls that wire the two buttons.
        setContentView(R.layout.dialog_update);
        findViewById(R.id.update_dialog_update).setOnClickListener(this);
        findViewById(R.id.update_dialog_later).setOnClickListener(this);
    }

    /**
     * Must run before Update is tapped, since onClick downloads newVersion.
     */
    public void setResourceDetail(ResourceDetail resourceDetail) {
        newVersion = resourceDetail.toAppDetails();
        ((TextView) findViewById(R.id.update_dialog_message)).setText(getContext().getString(
                R.string.widget_update_message, newVersion.getVersionName(), newVersion.getSize()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_dialog_update) {
            // Only the Update button downloads; any other click just dismisses.
            DownloadTaskManager.getInstance().download(newVersion, 0);
        }
        dismiss();
    }
}
