/*
 * Requests feature?category= with the category encoded and parses the JSON object into a
 * FeatureData; instances come only from createRequest.
 */
package com.mobile.indiapp.request;

import com.mobile.indiapp.bean.FeatureData;
import com.mobile.indiapp.net.BaseRequestWrapper;

public class FeatureDataRequest extends BaseRequestWrapper {

    private FeatureDataRequest(String path, ResponseListener listener) {
        super(path, FeatureData.class, listener);
    }

    public static FeatureDataRequest createRequest(String category, ResponseListener listener) {
        return new FeatureDataRequest("feature?category=" + encode(category), listener);
    }
}
