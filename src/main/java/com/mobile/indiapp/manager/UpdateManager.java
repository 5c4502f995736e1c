/*
 * Singleton that asks the server which installed apps have newer versions and keeps the answer
 * both as a list and as a package-name map. refresh collects installed version codes and sends the
 * request. The reply arrives on the main thread, where onResponseSuccess rebuilds both collections
 * together. The getters return the live collections themselves.
 */
package com.mobile.indiapp.manager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.net.BaseRequestWrapper;
import com.mobile.indiapp.request.AppUpdateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Installed apps that have a newer version on the server. */
public class UpdateManager implements BaseRequestWrapper.ResponseListener {

    private static final UpdateManager INSTANCE = new UpdateManager();
    private final List<AppUpdateBean> updateList = new ArrayList<AppUpdateBean>();
    private final Map<String, AppUpdateBean> updateMap = new HashMap<String, AppUpdateBean>();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public List<AppUpdateBean> getUpdateList() {
        return updateList;
    }

    /** Package name to update. */
    public Map<String, AppUpdateBean> getUpdateMap() {
        return updateMap;
    }

    /** Sends the installed apps' version codes to the server; the answer replaces the list. */
    public void refresh(Context context) {
        // One entry per installed package name, holding its current version code.
        Map<String, Integer> versionCodes = new HashMap<String, Integer>();
        for (PackageInfo info : InstalledAppsManager.getInstance().getInstalledPackages(context)) {
            versionCodes.put(info.packageName, info.versionCode);
        }
        AppUpdateRequest.createRequest(versionCodes, this).sendRequest();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponseSuccess(Object output, Object request, boolean isFromCache) {
        // Both collections are cleared first, so apps no longer in the reply drop out; a null
        // output leaves both empty.
        updateList.clear();
        updateMap.clear();
        if (output != null) {
            updateList.addAll((List<AppUpdateBean>) output);
        }
        for (AppUpdateBean bean : updateList) {
            // A package listed twice keeps its last entry in the map, while the list holds both.
            updateMap.put(bean.getPackageName(), bean);
        }
    }

    @Override
    public void onResponseFailure(Exception e, Object request) {
    }
}
