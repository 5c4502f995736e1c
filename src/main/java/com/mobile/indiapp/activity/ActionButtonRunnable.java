package com.mobile.indiapp.activity;

/**
 * The card's main button runs the action of the message type, then the card closes.
 */
class ActionButtonRunnable implements Runnable {
    private final ScreenMessageActivity activity;

    ActionButtonRunnable(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleClickByType();
        activity.finish();
    }
}
