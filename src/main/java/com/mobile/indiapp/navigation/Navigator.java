/*
 * Every open variant ends in openWithBundle. It picks the target intent from the link, merges the
 * caller's bundle over it, and starts it from the given context.
 */
package com.mobile.indiapp.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.indiapp.activity.MainActivity;

/**
 * Opens links: nineapps://<Screen>?k=v starts activity.<Screen>Activity with the query values as
 * String extras; nineapps://Main/<tab> and nineapps://download?... go to MainActivity as data;
 * anything else goes out as ACTION_VIEW.
 */
public class Navigator {

    public static void open(Context context, String url) {
        openWithBundle(context, url, null);
    }

    /** The stat key travels as the "logF" extra. */
    public static void openWithStat(Context context, String url, String statKey) {
        Bundle bundle = new Bundle();
        bundle.putString("logF", statKey);
        openWithBundle(context, url, bundle);
    }

    public static void openWithBundle(Context context, String url, Bundle bundle) {
        // A null or empty link is ignored and nothing is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent;
        if (!ContentLinkChecker.isTrackedLink(url)) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if ("Main".equalsIgnoreCase(uri.getHost()) || "download".equalsIgnoreCase(uri.getHost())) {
            intent = new Intent(context, MainActivity.class).setData(uri);
        } else {
            try {
                intent = new Intent(context, Class.forName("com.mobile.indiapp.activity." + uri.getHost() + "Activity"));
            } catch (ClassNotFoundException e) {
                return;
            }
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        if (bundle != null) {
            // Bundle extras go in after the query extras, so a bundle key replaces a query value
            // with the same name.
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
