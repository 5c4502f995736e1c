/*
 * Single broadcast receiver that turns system package added and removed broadcasts into listener
 * calls. registerReceiver must run before any broadcast can arrive. onReceive then takes the
 * package name, looks up PackageInfo for additions, and calls each listener's specific method
 * followed by onDataChanged.
 */
package com.mobile.indiapp.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mobile.indiapp.listener.PackageChangeListener;

import java.util.ArrayList;
import java.util.List;

/** Receives package added / removed broadcasts and tells the registered listeners. */
public class PackageChangeManager extends BroadcastReceiver {

    private static final PackageChangeManager INSTANCE = new PackageChangeManager();
    /**
     * Keeps registration order; register skips a listener that is already present.
     */
    private final List<PackageChangeListener> listeners = new ArrayList<PackageChangeListener>();

    public static PackageChangeManager getInstance() {
        return INSTANCE;
    }

    public void register(PackageChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(PackageChangeListener listener) {
        listeners.remove(listener);
    }

    /** Called once by NineAppsApplication. */
    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For the package scheme, the scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        PackageInfo info = null;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            try {
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is already gone when the add is handled, no listener is told
                // anything.
                return;
            }
        }
        // Iterating a copy lets a listener register or unregister inside its callback without
        // breaking this loop.
        for (PackageChangeListener listener : new ArrayList<PackageChangeListener>(listeners)) {
            // info is null for any action other than added, so every such broadcast is reported as
            // a removal.
            if (info != null) {
                listener.onPackageAdded(info);
            } else {
                listener.onPackageRemoved(packageName);
            }
            listener.onDataChanged();
        }
    }
}
