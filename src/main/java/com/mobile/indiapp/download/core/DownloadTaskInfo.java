package com.mobile.indiapp.download.core;

/**
 * One download. key = package name for apps, publish id for music. type: 0 app, 3 music,
 * 4 ringtone. state: 0 waiting, 1 downloading, 2 failed, 3 done. progress: 0-100.
 */
public class DownloadTaskInfo {

    final String key;
    final int type;
    final String packageName;
    final String name;
    final String url;
    String localPath;
    int state;
    int progress;
    long totalSize;
    long downloadedSize;

    public DownloadTaskInfo(String key, int type, String packageName, String name, String url) {
        this.key = key;
        this.type = type;
        this.packageName = packageName;
        this.name = name;
        this.url = url;
    }

    public String getKey() { return key; }

    public int getType() { return type; }

    public String getPackageName() { return packageName; }

    public String getName() { return name; }

    public String getLocalPath() { return localPath; }

    public int getState() { return state; }

    public int getProgress() { return progress; }
}
