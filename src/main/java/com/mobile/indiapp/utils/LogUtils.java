/*
 * Writes debug log lines, under a fixed tag unless the caller supplies one.
 */
package com.mobile.indiapp.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String msg) {
        debug("NineApps", msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
