/*
 * Plain holder for one song's fields, with matching getters. MediaListAdapter uses getPublishId
 * both to find the song's download task and as its play key.
 */
package com.mobile.indiapp.bean;

/** A ringtone; publishId keys its download task. */
public class MusicInfoBean {
    public int id;
    public String publishId;
    public String title;
    public String downloadUrl;

    public int getId() {
        return id;
    }

    public String getPublishId() {
        return publishId;
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
