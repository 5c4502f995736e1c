package com.mobile.indiapp.listener;

import android.content.pm.PackageInfo;

/** Told by PackageChangeManager when an app is installed or removed. */
public interface PackageChangeListener {
    void onDataChanged();

    void onPackageAdded(PackageInfo packageInfo);

    void onPackageRemoved(String packageName);
}
