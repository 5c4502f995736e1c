/*
 * Runs against MainActivity's pager adapter: it fetches the fragment cached at position and passes
 * it the intent. It does nothing when no fragment is cached there or when the intent is null.
 */
package com.mobile.indiapp.activity;

import android.content.Intent;

import com.mobile.indiapp.fragment.SpecialFragmentBase;

/**
 * Hands the intent that selected a tab to that tab's fragment.
 */
class TabSelectedRunnable implements Runnable {
    private final MainActivity activity;
    private final Intent intent;
    private final int position;

    TabSelectedRunnable(MainActivity activity, Intent intent, int position) {
        this.activity = activity;
        this.intent = intent;
        this.position = position;
    }

    @Override
    public void run() {
        SpecialFragmentBase f = activity.pagerAdapter.getCachedFragment(position);
        if (f != null && intent != null) {
            f.handleNewIntent(intent);
        }
    }
}
