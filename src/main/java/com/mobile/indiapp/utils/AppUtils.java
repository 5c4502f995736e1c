/*
 * Static helpers for reading intent arguments, first-run setup, this app's version info, cached
 * image paths, window flags, and starting store, installer or launcher intents. Setup state and
 * install times are kept in preferences.
 */
package com.mobile.indiapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.mobile.indiapp.common.NineAppsApplication;

import java.io.File;

public class AppUtils {

    /** The intent's extras plus the data URI's query parameters as String extras; never null. */
    public static Bundle getIntentExtras(Intent intent) {
        // Copying the extras means later puts do not change the intent's own Bundle.
        Bundle args = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        Uri data = intent.getData();
        // Opaque URIs such as mailto: have no query to read, so only hierarchical ones are used; a
        // query key overrides an extra of the same name.
        if (data != null && data.isHierarchical()) {
            for (String key : data.getQueryParameterNames()) {
                args.putString(key, data.getQueryParameter(key));
            }
        }
        return args;
    }

    public static boolean needsSetup(Context context) {
        // Defaults to false, so a fresh install needs setup until setup() has run.
        return !PrefUtils.getBoolean(context, "setup_done", false);
    }

    /** First run: creates the download directory and marks setup as done. */
    public static void setup(Context context) {
        // mkdirs also creates missing parents and just returns false when the directory already
        // exists.
        new File(context.getFilesDir(), "downloads").mkdirs();
        PrefUtils.putBoolean(context, "setup_done", true);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, the result is 0 here and an empty name
            // below rather than an exception.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Path of the cached copy of an image URL (files/images/<hash>), or null when it is not cached. */
    public static String getLocalPath(String url) {
        if (url == null) {
            return null;
        }
        // The file name is the decimal String hashCode of the URL and can be negative, as in
        // images/-42.
        File file = new File(NineAppsApplication.getContext().getFilesDir(), "images/" + url.hashCode());
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static void wakeUpScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void unlockKeyguard(Activity activity) {
        // The two flags together let the window show over the lock screen and ask to dismiss a
        // non-secure keyguard.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /** Opens the store page; takes a package name or a whole market: link. */
    public static void openMarket(Context context, String packageOrLink) {
        String link = packageOrLink.startsWith("market:") ? packageOrLink : "market://details?id=" + packageOrLink;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets a non-Activity context start this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type sends the file URI to the system installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Remembers when the installer was started for this package. */
    public static void recordInstall(String packageName) {
        // The value is epoch milliseconds under the key install_ plus the package name.
        PrefUtils.putLong(NineAppsApplication.getContext(), "install_" + packageName, System.currentTimeMillis());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only existence matters: finding the package means true, whatever its info holds.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        // A package without a launcher activity gives null here, and nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
