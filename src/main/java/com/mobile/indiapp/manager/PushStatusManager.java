/*
 * Singleton that stores each push message's status as an int preference under "push_status_" plus
 * the id; a later update for the same id overwrites the earlier value.
 */
package com.mobile.indiapp.manager;

import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.utils.PrefUtils;

/** Remembers the status of each push message (1 = shown). */
public class PushStatusManager {

    private static final PushStatusManager INSTANCE = new PushStatusManager();

    public static PushStatusManager getInstance() {
        return INSTANCE;
    }

    public void updateStatus(int id, int status) {
        PrefUtils.putInt(NineAppsApplication.getContext(), "push_status_" + id, status);
    }
}
