/*
 * Requests the fixed videoSpecials path with no parameters and parses the JSON array into a List
 * of VideoSpecial through a TypeToken.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.VideoSpecial;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class VideoSpecialRequest extends BaseRequestWrapper {

    private VideoSpecialRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<VideoSpecial>>() {
        }.getType(), listener);
    }

    public static VideoSpecialRequest createRequest(ResponseListener listener) {
        return new VideoSpecialRequest("videoSpecials", listener);
    }
}
