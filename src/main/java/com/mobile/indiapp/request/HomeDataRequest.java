/*
 * Requests the fixed home path with no parameters and parses the reply into a FeatureData, the
 * same type the feature request produces.
 */
package com.mobile.indiapp.request;

import com.mobile.indiapp.bean.FeatureData;
import com.mobile.indiapp.net.BaseRequestWrapper;

public class HomeDataRequest extends BaseRequestWrapper {

    private HomeDataRequest(String path, ResponseListener listener) {
        super(path, FeatureData.class, listener);
    }

    public static HomeDataRequest createRequest(ResponseListener listener) {
        return new HomeDataRequest("home", listener);
    }
}
