package com.mobile.indiapp.activity;

/**
 * Closes the lock-screen message when it has been shown for too long.
 */
class AutoCloseTask implements Runnable {
    private final ScreenMessageActivity activity;

    AutoCloseTask(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
