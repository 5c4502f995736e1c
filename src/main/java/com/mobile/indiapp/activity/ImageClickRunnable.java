package com.mobile.indiapp.activity;

/**
 * A tap on the message picture opens its target, then the card closes.
 */
class ImageClickRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    ImageClickRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleOpenTarget();
        activity.finish();
    }
}
