package com.mobile.indiapp.request;

import android.content.Context;

import com.mobile.indiapp.bean.ResourceDetail;
import com.mobile.indiapp.net.BaseRequestWrapper;
import com.mobile.indiapp.utils.AppUtils;

/** Asks for a newer version of this app: a ResourceDetail, or null when there is none. */
public class CheckForUpdateRequest extends BaseRequestWrapper {

    private CheckForUpdateRequest(String path, ResponseListener listener) {
        super(path, ResourceDetail.class, listener);
    }

    public static CheckForUpdateRequest createRequest(Context context, ResponseListener listener) {
        return new CheckForUpdateRequest("update?package=" + encode(context.getPackageName())
                + "&versionCode=" + AppUtils.getVersionCode(context), listener);
    }
}
