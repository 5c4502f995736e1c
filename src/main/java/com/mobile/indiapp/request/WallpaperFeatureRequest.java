/*
 * Requests the fixed wallpaperFeatures path with no parameters and parses the JSON array into a
 * List of WallpaperFeature through a TypeToken.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.WallpaperFeature;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class WallpaperFeatureRequest extends BaseRequestWrapper {

    private WallpaperFeatureRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<WallpaperFeature>>() {
        }.getType(), listener);
    }

    public static WallpaperFeatureRequest createRequest(ResponseListener listener) {
        return new WallpaperFeatureRequest("wallpaperFeatures", listener);
    }
}
