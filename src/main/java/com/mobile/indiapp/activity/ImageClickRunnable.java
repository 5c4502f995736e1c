package com.mobile.indiapp.activity;

/**
 * A tap on the big picture runs the action of the message type, then the card closes.
 */
class ImageClickRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    ImageClickRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleClickByType();
        activity.finish();
    }
}
