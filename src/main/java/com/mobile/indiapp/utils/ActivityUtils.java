/*
 * Treats an activity as usable only when it exists and is not finishing.
 */
package com.mobile.indiapp.utils;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
