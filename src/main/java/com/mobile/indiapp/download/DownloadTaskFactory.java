package com.mobile.indiapp.download;

import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.download.core.DownloadTaskInfo;

public class DownloadTaskFactory {

    /** A music task (type 3 music, 4 ringtone) keyed by the song's publish id; from is not used. */
    public static DownloadTaskInfo createTask(int type, MusicInfoBean song, int from) {
        return new DownloadTaskInfo(song.getPublishId(), type, null, song.getTitle(), song.getDownloadUrl());
    }

    /** An app task keyed by the package name. */
    public static DownloadTaskInfo createTask(AppDetails app, int type) {
        return new DownloadTaskInfo(app.getPackageName(), type, app.getPackageName(),
                app.getTitle(), app.getDownloadAddress());
    }
}
