/*
 * Hosts the ringtone list screen inside a DiscoverRingtoneListFragment. onCreate builds the
 * fragment, gives it the launch intent's extras as arguments and puts it in the content container.
 * processIntent forwards later intents to that same fragment. start copies the caller's Bundle
 * into the launch intent, and leaving by back can reopen MainActivity.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.fragment.DiscoverRingtoneListFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Discover module, ringtone list activity.
 *
 */
public class DiscoverRingtoneListActivity extends BaseActivity {

    /**
     * Set in onCreate and kept so processIntent can reach the same fragment; it is null before
     * onCreate, hence the check there.
     */
    DiscoverRingtoneListFragment ringtoneListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        ringtoneListFragment = DiscoverRingtoneListFragment.newInstance();
        ringtoneListFragment.setArguments(AppUtils.getIntentExtras(getIntent()));
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.content, ringtoneListFragment)
            .commit();
    }

    @Override
    public void processIntent(Intent intent) {
        super.processIntent(intent);
        if (ringtoneListFragment != null) {
            ringtoneListFragment.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The normal back runs first, and MainActivity is started afterwards only when the
        // application reports that the user should return to main.
        if (NineAppsApplication.getInstance().shouldReturnToMain()) {
            MainActivity.start(this);
        }
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscoverRingtoneListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
