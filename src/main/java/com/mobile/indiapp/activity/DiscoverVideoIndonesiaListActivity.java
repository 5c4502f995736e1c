/*
 * Hosts a video list screen. start copies the caller's Bundle into the launch intent, and onCreate
 * passes those extras as arguments to a new DiscoverVideoIndonesiaListFragment placed in the
 * content container. The fragment is only a local, so the activity keeps no reference to it and
 * forwards no later intents.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.DiscoverVideoIndonesiaListFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Discover module, video list activity.
 *
 */
public class DiscoverVideoIndonesiaListActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        DiscoverVideoIndonesiaListFragment discoverVideoIndonesiaListFragment = DiscoverVideoIndonesiaListFragment.newInstance();

        discoverVideoIndonesiaListFragment.setArguments(AppUtils.getIntentExtras(getIntent()));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, discoverVideoIndonesiaListFragment)
                .commit();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscoverVideoIndonesiaListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
