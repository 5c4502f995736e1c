/*
 * Hosts the video detail screen inside a DiscoverVideoDetailFragment built from the launch extras.
 * It forwards later intents given to processIntent to that fragment and lets the fragment's player
 * take the first back press.
 */
package com.mobile.indiapp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.fragment.DiscoverVideoDetailFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Discover module, video detail activity.
 *
 */
public class DiscoverVideoDetailActivity extends BaseActivity {

    DiscoverVideoDetailFragment videoDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        videoDetailFragment = DiscoverVideoDetailFragment.newInstance();

        videoDetailFragment.setArguments(AppUtils.getIntentExtras(getIntent()));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, videoDetailFragment)
                .commit();
    }

    @Override
    public void processIntent(Intent intent) {
        super.processIntent(intent);
        if (videoDetailFragment != null) {
            videoDetailFragment.onNewIntent(intent);
        }
    }

    /**
     * While the fragment has a player, back only closes it and the activity stays open. Otherwise
     * the normal back runs, and MainActivity is started afterwards when the application asks for a
     * return to main.
     */
    @Override
    public void onBackPressed() {
        if (videoDetailFragment != null && videoDetailFragment.getPlayer() != null) {
            videoDetailFragment.closePlayer();
        } else {
            super.onBackPressed();
            if (NineAppsApplication.getInstance().shouldReturnToMain()) {
                MainActivity.start(this);
            }
        }
    }

}
