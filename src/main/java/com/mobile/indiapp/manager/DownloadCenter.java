/*
 * Shared entry point that hands out the download core's task manager singleton and keeps no state
 * of its own.
 */
package com.mobile.indiapp.manager;

import com.mobile.indiapp.download.core.DownloadTaskManager;

public class DownloadCenter {

    private static final DownloadCenter INSTANCE = new DownloadCenter();

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }

    public DownloadTaskManager getTaskManager() {
        return DownloadTaskManager.getInstance();
    }
}
