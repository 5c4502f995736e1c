/*
 * Factory for the update query: it flattens a package-to-version map into a single parameter and
 * parses the reply as a List of AppUpdateBean.
 */
package com.mobile.indiapp.request;

import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.net.BaseRequestWrapper;

import java.util.List;
import java.util.Map;

/** Sends the installed version codes; answers the apps that have a newer version. */
public class AppUpdateRequest extends BaseRequestWrapper {

    private AppUpdateRequest(String path, ResponseListener listener) {
        super(path, new TypeToken<List<AppUpdateBean>>() {
        }.getType(), listener);
    }

    public static AppUpdateRequest createRequest(Map<String, Integer> installedVersionCodes,
            ResponseListener listener) {
        StringBuilder p = new StringBuilder();
        for (Map.Entry<String, Integer> e : installedVersionCodes.entrySet()) {
            // Entries are joined as name:code with commas. For example, {a=3, b=7} gives a:3,b:7
            // before encoding; order follows the map's iteration, and an empty map sends an empty
            // p.
            p.append(p.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        return new AppUpdateRequest("updates?p=" + encode(p.toString()), listener);
    }
}
