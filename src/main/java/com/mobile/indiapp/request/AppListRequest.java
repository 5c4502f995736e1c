/*
 * Builds a GET of apps?source= with the source encoded, which Gson parses as a JSON array into a
 * List of AppDetails. The private constructor forces callers through createRequest.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;

public class AppListRequest extends BaseRequestWrapper {

    private AppListRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<AppDetails>>() {
        }.getType(), listener);
    }

    public static AppListRequest createRequest(String dataSource, ResponseListener listener) {
        return new AppListRequest("apps?source=" + encode(dataSource), listener);
    }
}
