/*
 * Shows the download list only while the screen is visible: onResume registers with
 * DownloadTaskManager and redraws, onPause unregisters, and each onTaskChanged call rebuilds every
 * row from getAllTasks. A row's second line looks up the task's state in the
 * screens_download_states string array and then shows the progress as a percentage. Tasks of type
 * 0 in state 3 also get an InstallerButton, built from a minimal AppDetails.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.download.core.DownloadTaskManager;
import com.mobile.indiapp.widget.InstallerButton;

/**
 * Every download with its state and progress; a finished app carries an install/open button.
 */
public class DownloadManagerActivity extends BaseActivity implements DownloadTaskManager.Listener {
    private LinearLayout rows;

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = showRows();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DownloadTaskManager.getInstance().addListener(this);
        // Redrawing here picks up changes made while the screen was paused, when no listener was
        // registered.
        showTasks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadTaskManager.getInstance().removeListener(this);
    }

    @Override
    public void onTaskChanged(DownloadTaskInfo task) {
        showTasks();
    }

    private void showTasks() {
        // Clearing first makes each call a full rebuild; without it, every change would append
        // another copy of all the rows.
        rows.removeAllViews();
        String[] states = getResources().getStringArray(R.array.screens_download_states);
        for (DownloadTaskInfo task : DownloadTaskManager.getInstance().getAllTasks()) {
            LinearLayout row = addRow(rows, task.getName() + "\n" + states[task.getState()] + "  " + task.getProgress() + "%");
            if (task.getType() == 0 && task.getState() == 3) {
                // Only the package name and title are filled in; the button also receives the
                // downloaded file's local path.
                AppDetails app = new AppDetails();
                app.packageName = task.getPackageName();
                app.title = task.getName();
                InstallerButton button = new InstallerButton(this);
                button.setApp(app, task.getLocalPath());
                row.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
