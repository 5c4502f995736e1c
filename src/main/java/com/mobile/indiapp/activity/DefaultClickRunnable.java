package com.mobile.indiapp.activity;

import com.mobile.indiapp.service.StatisticsManager;

/**
 * Any other tap on the card closes it, reported like the close button.
 */
class DefaultClickRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    DefaultClickRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        StatisticsManager.getInstance().reportEvent("10010", "71_0_0_2_0", activity.pushMessage.getTitle());
    }
}
