package com.mobile.indiapp.activity;

import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.manager.UpdateManager;

import java.util.Collections;

/**
 * The second button: updates the target app when an update is known for it, otherwise opens the
 * target (downloads it) and closes the card.
 */
class UpdateButtonRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    UpdateButtonRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUpdateBean update = UpdateManager.getInstance().getUpdateMap()
                .get(activity.pushMessage.getTargetContent());
        if (update == null) {
            activity.handleOpenTarget();
            activity.finish();
        } else {
            activity.reportAndDownload(activity.pushMessage.getTitle(), activity.pushMessage,
                    Collections.singletonList(update));
        }
    }
}
