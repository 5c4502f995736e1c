package com.mobile.indiapp.utils;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    /** False for null or for a finishing activity. */
    public static boolean isValid(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }
}
