package com.mobile.indiapp.activity;

import com.mobile.indiapp.bean.AppUpdateBean;
import com.mobile.indiapp.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The second button: updates the target app when an update is known for it, otherwise opens the
 * target (downloads it). The card closes either way.
 */
class UpdateButtonRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    UpdateButtonRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String target = activity.pushMessage.getTargetContent();
        List<AppUpdateBean> updates = new ArrayList<AppUpdateBean>();
        List<AppUpdateBean> all = UpdateManager.getInstance().getUpdateList();
        if (all != null) {
            for (AppUpdateBean bean : all) {
                if (bean.getPackageName().equals(target)) {
                    updates.add(bean);
                }
            }
        }
        if (updates.isEmpty()) {
            activity.handleOpenTarget();
            activity.finish();
        } else {
            activity.reportAndDownload(activity.pushMessage.getTitle(), activity.pushMessage, updates);
        }
    }
}
