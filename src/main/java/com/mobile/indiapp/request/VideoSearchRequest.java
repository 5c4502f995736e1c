/*
 * Requests videoSearch?word= and parses the reply as a List of VideoInfo; the word is
 * percent-encoded, so a phrase such as a b is sent as a%20b.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.VideoInfo;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class VideoSearchRequest extends BaseRequestWrapper {

    private VideoSearchRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<VideoInfo>>() {
        }.getType(), listener);
    }

    public static VideoSearchRequest createRequest(String word, ResponseListener listener) {
        return new VideoSearchRequest("videoSearch?word=" + encode(word), listener);
    }
}
