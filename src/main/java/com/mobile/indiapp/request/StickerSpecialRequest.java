/*
 * Requests the fixed stickerSpecials path with no parameters and parses the JSON array into a List
 * of StickerSpecial through a TypeToken.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.StickerSpecial;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class StickerSpecialRequest extends BaseRequestWrapper {

    private StickerSpecialRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<StickerSpecial>>() {
        }.getType(), listener);
    }

    public static StickerSpecialRequest createRequest(ResponseListener listener) {
        return new StickerSpecialRequest("stickerSpecials", listener);
    }
}
