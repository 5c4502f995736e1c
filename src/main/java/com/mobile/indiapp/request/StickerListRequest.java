/*
 * Requests stickers with an encoded mode plus numeric special and category ids, and parses the
 * JSON array into an ArrayList of Sticker.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.Sticker;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.ArrayList;

public class StickerListRequest extends BaseRequestWrapper {

    private StickerListRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<ArrayList<Sticker>>() {
        }.getType(), listener);
    }

    public static StickerListRequest createRequest(String mode, int specialId, int categoryId, ResponseListener listener) {
        // The ids go in unencoded; mode new, special 4 and category 9 give
        // stickers?mode=new&special=4&category=9.
        return new StickerListRequest("stickers?mode=" + encode(mode) + "&special=" + specialId + "&category=" + categoryId, listener);
    }
}
