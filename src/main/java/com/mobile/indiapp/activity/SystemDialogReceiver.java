package com.mobile.indiapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the lock-screen message when the system closes its dialogs (home or recent-apps key).
 */
class SystemDialogReceiver extends BroadcastReceiver {
    private final ScreenMessageActivity activity;

    SystemDialogReceiver(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
