/*
 * Singleton with no state of its own: the package list goes through the caller's context, and the
 * installed check goes through the application context.
 */
package com.mobile.indiapp.manager;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.utils.AppUtils;

import java.util.List;

/** Installed apps, asked of the PackageManager each time, so always current. */
public class InstalledAppsManager {

    private static final InstalledAppsManager INSTANCE = new InstalledAppsManager();

    public static InstalledAppsManager getInstance() {
        return INSTANCE;
    }

    public List<PackageInfo> getInstalledPackages(Context context) {
        // Flags 0 asks only for the basic PackageInfo fields, such as package name and version
        // code.
        return context.getPackageManager().getInstalledPackages(0);
    }

    public boolean isInstalled(String packageName) {
        return AppUtils.isAppInstalled(NineAppsApplication.getContext(), packageName);
    }
}
