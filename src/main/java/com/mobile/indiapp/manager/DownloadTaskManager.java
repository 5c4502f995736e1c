package com.mobile.indiapp.manager;

import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.download.DownloadTaskFactory;

/** Starts app downloads; the work is done by download.core.DownloadTaskManager. */
public class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /** type: the task type (0 = app). */
    public void download(AppDetails app, int type) {
        DownloadCenter.getInstance().getTaskManager().startTask(DownloadTaskFactory.createTask(app, type));
    }
}
