package com.mobile.indiapp.activity;

/**
 * The second button (download, or "Update" when installed): fetches the target app, then the card
 * closes.
 */
class UpdateButtonRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    UpdateButtonRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleOpenTarget();
        activity.finish();
    }
}
