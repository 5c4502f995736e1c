/*
 * Maps a download task to its file under the app's private files directory.
 */
package com.mobile.indiapp.download;

import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.download.core.DownloadTaskInfo;

import java.io.File;

public class DownloadFileUtils {

    /** files/downloads/<key>.apk for apps, <key>.mp3 for music (types 3 and 4). */
    public static String getFilePath(DownloadTaskInfo task) {
        // For example, key com.example.app with type 0 gives
        // <filesDir>/downloads/com.example.app.apk.
        String ext = task.getType() == 3 || task.getType() == 4 ? ".mp3" : ".apk";
        return new File(NineAppsApplication.getContext().getFilesDir(), "downloads/" + task.getKey() + ext)
                .getAbsolutePath();
    }
}
