/*
 * Requests the fixed indonesiaVideos path with no parameters; Gson turns the JSON array into a
 * List of VideoIndonesiaList, one object per element.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.VideoIndonesiaList;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class VideoIndonesiaRequest extends BaseRequestWrapper {

    private VideoIndonesiaRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<VideoIndonesiaList>>() {
        }.getType(), listener);
    }

    public static VideoIndonesiaRequest createRequest(ResponseListener listener) {
        return new VideoIndonesiaRequest("indonesiaVideos", listener);
    }
}
