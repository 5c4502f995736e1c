/*
 * Lists the pending updates in rows built in code. onCreate reads UpdateManager's update list
 * once, turns each entry into AppDetails and adds a row with the title, the version and an update
 * button. A tap queues that app with DownloadTaskManager and disables only that button, so the
 * list is not rebuilt while the screen is open.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.manager.DownloadTaskManager;
import com.mobile.indiapp.manager.UpdateManager;

/**
 * The installed apps that have a newer version, each with its update button.
 */
public class AppUpdateActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUpdateActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, such
        // as a service or a receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = showRows();
        for (final AppUpdateBean bean : UpdateManager.getInstance().getUpdateList()) {
            final AppDetails app = AppUpdateBean.getAppDetailsByUpdateBean(this, bean);
            LinearLayout row = addRow(rows, app.getTitle() + "\n" + app.getVersionName());
            Button button = new Button(this);
            button.setText(R.string.str_update);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadTaskManager.getInstance().download(app, 0);
                    v.setEnabled(false);
                }
            });
            // The button goes after the weighted text view, so it keeps its natural width at the
            // right end of the row.
            row.addView(button);
        }
    }
}
