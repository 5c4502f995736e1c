package com.mobile.indiapp.bean;

/** A wallpaper special; count is the number of its wallpapers. */
public class WallpaperFeature {
    public int id;
    public String name;
    public String pictureUrl;
    public int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getCount() {
        return count;
    }
}
