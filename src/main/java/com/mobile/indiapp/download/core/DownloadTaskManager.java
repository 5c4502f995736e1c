/*
 * Holds one task per key in insertion order and runs each download on a new thread. restartTask
 * resets a task, stores it and starts download, which streams the URL into the path from
 * DownloadFileUtils while updating the task's progress and state. Every change reaches listeners
 * through notifyChanged, which posts to NineAppsApplication's main handler, so the application
 * must have been created first.
 */
package com.mobile.indiapp.download.core;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.download.DownloadFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the download tasks by key and fetches each on its own thread with HttpURLConnection.
 * Listeners hear every change on the main thread.
 */
public class DownloadTaskManager {

    public interface Listener {
        void onTaskChanged(DownloadTaskInfo task);
    }

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    /**
     * Guarded by this object's lock in getTask, getAllTasks and restartTask; a new task replaces
     * any old one with the same key.
     */
    private final Map<String, DownloadTaskInfo> tasks = new LinkedHashMap<String, DownloadTaskInfo>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized DownloadTaskInfo getTask(String key) {
        return tasks.get(key);
    }

    public synchronized List<DownloadTaskInfo> getAllTasks() {
        return new ArrayList<DownloadTaskInfo>(tasks.values());
    }

    public void startTask(DownloadTaskInfo task) {
        restartTask(task);
    }

    /** Downloads the task from the start, unless a task with its key is already running. */
    public void restartTask(final DownloadTaskInfo task) {
        synchronized (this) {
            DownloadTaskInfo old = task == null ? null : tasks.get(task.key);
            // States 0 and 1 mean waiting or downloading, so a second start of the same key is
            // dropped; a failed (2) or done (3) task is replaced and fetched again.
            if (task == null || old != null && old.state <= 1) {
                return;
            }
            task.state = 0;
            task.progress = 0;
            task.downloadedSize = 0;
            tasks.put(task.key, task);
        }
        notifyChanged(task);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        }).start();
    }

    private void download(DownloadTaskInfo task) {
        File file = new File(DownloadFileUtils.getFilePath(task));
        // A relative url is appended to the server_url string resource; for example, /a.apk
        // becomes that server address followed by /a.apk.
        String url = task.url.startsWith("http") ? task.url
                : NineAppsApplication.getContext().getString(R.string.server_url) + task.url;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            // getContentLength returns -1 when the length is unknown; progress then stays 0 until
            // the download finishes and sets 100.
            task.totalSize = connection.getContentLength();
            task.state = 1;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                task.downloadedSize += n;
                // For example, 4096 of 8192 bytes gives 50; listeners hear only when the whole
                // percent changes, so at most about a hundred updates arrive.
                int progress = task.totalSize > 0 ? (int) (task.downloadedSize * 100 / task.totalSize) : 0;
                if (progress != task.progress) {
                    task.progress = progress;
                    notifyChanged(task);
                }
            }
            out.close();
            in.close();
            task.localPath = file.getAbsolutePath();
            task.progress = 100;
            task.state = 3;
        } catch (Exception e) {
            // Any failure, from connecting through writing, leaves state 2; progress and
            // downloadedSize keep their last values.
            task.state = 2;
        }
        notifyChanged(task);
    }

    private void notifyChanged(final DownloadTaskInfo task) {
        NineAppsApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy so a listener may remove itself during the callback;
                // listeners see the task's fields as they are when the post runs.
                for (Listener listener : new ArrayList<Listener>(listeners)) {
                    listener.onTaskChanged(task);
                }
            }
        });
    }
}
