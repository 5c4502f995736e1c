package com.mobile.indiapp.bean;

import android.content.Context;

/** A newer server version of an installed app; sizes are byte counts as strings. */
public class AppUpdateBean {
    public String packageName;
    public String size;
    public String incrementSize;
    public boolean incrementUpdate;
    public AppDetails app;

    public static AppDetails getAppDetailsByUpdateBean(Context context, AppUpdateBean bean) {
        return bean.app;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isIncrementUpdate() {
        return incrementUpdate;
    }

    public String getSize() {
        return size;
    }

    public String getIncrementSize() {
        return incrementSize;
    }
}
