/*
 * Requests one page of a wallpaper special and parses the array into an ArrayList of Wallpaper;
 * special 12 and page 2 give wallpapers?special=12&page=2.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.Wallpaper;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.ArrayList;

public class WallpaperListRequest extends BaseRequestWrapper {

    private WallpaperListRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<ArrayList<Wallpaper>>() {
        }.getType(), listener);
    }

    public static WallpaperListRequest createRequest(int specialId, int page, ResponseListener listener) {
        return new WallpaperListRequest("wallpapers?special=" + specialId + "&page=" + page, listener);
    }
}
