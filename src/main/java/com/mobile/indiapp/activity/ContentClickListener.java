package com.mobile.indiapp.activity;

import android.view.View;

/**
 * A tap on the card body runs the message's action.
 */
class ContentClickListener implements View.OnClickListener {
    private final ScreenMessageActivity activity;

    ContentClickListener(ScreenMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClickByType();
    }
}
