/*
 * Plain data holder whose public fields callers fill directly, as PushMessage2.convertToAppDetails
 * does. The getters return the fields unchanged, except getSize, which formats the byte count.
 */
package com.mobile.indiapp.bean;

import java.util.Locale;

/** One app of the catalog. size is in bytes; rateScore runs from 0 to 10. */
public class AppDetails {
    public int id;
    public String packageName;
    public String title;
    public String icon;
    public String versionName;
    public int versionCode;
    public long size;
    public String downloadCount;
    public float rateScore;
    public String downloadAddress;
    public boolean recommend;

    /**
     * Null-safe: a null app counts as not recommended.
     */
    public static boolean isRecommendApp(AppDetails app) {
        return app != null && app.recommend;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** The size for display, e.g. "1.5 MB". */
    public String getSize() {
        // Divides by 1048576 (1024 * 1024) as a float, so 1572864 bytes gives 1.5 and 0 gives "0.0
        // MB". Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.1f MB", size / 1048576f);
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public float getRateScore() {
        return rateScore;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }
}
