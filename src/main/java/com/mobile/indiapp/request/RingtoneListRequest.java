/*
 * Requests the fixed ringtones path and parses the JSON array into a List of MusicInfoBean; the
 * anonymous TypeToken keeps the generic element type for Gson.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class RingtoneListRequest extends BaseRequestWrapper {

    private RingtoneListRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<MusicInfoBean>>() {
        }.getType(), listener);
    }

    public static RingtoneListRequest createRequest(ResponseListener listener) {
        return new RingtoneListRequest("ringtones", listener);
    }
}
