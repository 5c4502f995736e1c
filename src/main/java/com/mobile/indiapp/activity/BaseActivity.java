package com.mobile.indiapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities: the start intent and every later one go through processIntent.
 * The start intent is processed once the subclass's onCreate has built its views.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNewIntent(intent);
    }

    public void handleNewIntent(Intent intent) {
        processIntent(intent);
    }

    public void processIntent(Intent intent) {
    }
}
