/*
 * Holds one app's details as the server reports them and copies them into an AppDetails through
 * toAppDetails, the only place where the string version code becomes a number.
 */
package com.mobile.indiapp.bean;

/** The server's newest version of this app (the update check). */
public class ResourceDetail {
    public String packageName;
    public String title;
    public String icon;
    public String versionName;
    public String versionCode;
    public long size;
    public String downloadAddress;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public AppDetails toAppDetails() {
        AppDetails app = new AppDetails();
        app.packageName = packageName;
        app.title = title;
        app.icon = icon;
        app.versionName = versionName;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric versionCode; for
        // example, "12" becomes 12.
        app.versionCode = Integer.parseInt(versionCode);
        app.size = size;
        app.downloadAddress = downloadAddress;
        return app;
    }
}
