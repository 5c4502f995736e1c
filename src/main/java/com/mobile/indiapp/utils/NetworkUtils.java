/*
 * Stores the update-check flag in preferences and reports whether the active connection is
 * cellular.
 */
package com.mobile.indiapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static void saveCheckUpdateFlag(Context context, String flag) {
        PrefUtils.putString(context, "check_update_flag", flag);
    }

    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, and the check below returns false instead of
        // throwing.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
