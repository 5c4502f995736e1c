/*
 * Turns a download link into an app download task and hands it to DownloadTaskManager.
 */
package com.mobile.indiapp.download;

import android.net.Uri;

import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.download.core.DownloadTaskManager;

/** nineapps://download?package=<pkg>&url=<url>&name=<title> starts that app's download. */
public class DownloadUriHandler {

    private static final DownloadUriHandler INSTANCE = new DownloadUriHandler();

    public static DownloadUriHandler getInstance() {
        return INSTANCE;
    }

    public void handleUri(Uri uri) {
        String pkg = uri.getQueryParameter("package");
        String url = uri.getQueryParameter("url");
        // Both package and url are required, otherwise the link is ignored; name may be absent and
        // then stays null, and type 0 marks an app task.
        if (pkg != null && url != null) {
            DownloadTaskManager.getInstance().startTask(
                    new DownloadTaskInfo(pkg, 0, pkg, uri.getQueryParameter("name"), url));
        }
    }
}
