package com.mobile.indiapp.activity;

/**
 * A tap elsewhere on the picture card runs the action of the message type, then the card closes.
 */
class DefaultClickRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    DefaultClickRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleClickByType();
        activity.finish();
    }
}
