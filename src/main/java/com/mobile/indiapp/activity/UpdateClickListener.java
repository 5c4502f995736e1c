/*
 * Unlocks the keyguard first. It then passes the activity's countText and pushMessage, together
 * with the update list given at construction, to reportAndDownload.
 */
package com.mobile.indiapp.activity;

import android.view.View;

import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.utils.AppUtils;

import java.util.List;

/**
 * The update card's button: downloads every listed update and closes the card.
 */
class UpdateClickListener implements View.OnClickListener {
    private final ScreenMessageActivity activity;
    /**
     * The list is kept by reference as given and is handed on only when the button is tapped.
     */
    private final List<AppUpdateBean> updates;

    UpdateClickListener(ScreenMessageActivity activity, List<AppUpdateBean> updates) {
        this.activity = activity;
        this.updates = updates;
    }

    @Override
    public void onClick(View v) {
        AppUtils.unlockKeyguard(activity);
        activity.reportAndDownload(activity.countText, activity.pushMessage, updates);
    }
}
