/*
 * Hosts a DiscoverVideoIndonesiaDetailFragment whose arguments are the launch extras, which start
 * copies from the caller's Bundle. It does not override processIntent, so no later intent is
 * forwarded to the fragment from here.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.DiscoverVideoIndonesiaDetailFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Discover module, video detail activity.
 *
 */
public class DiscoverVideoIndonesiaDetailActivity extends BaseActivity{

    DiscoverVideoIndonesiaDetailFragment videoIndonesiaDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        videoIndonesiaDetailFragment = DiscoverVideoIndonesiaDetailFragment.newInstance();

        videoIndonesiaDetailFragment.setArguments(AppUtils.getIntentExtras(getIntent()));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, videoIndonesiaDetailFragment)
                .commit();
    }

    /**
     * Back first closes an open player and keeps the screen. Only when there is no player, or no
     * fragment, does the default back run. Unlike the other video detail screen, this one never
     * starts MainActivity on the way out.
     */
    @Override
    public void onBackPressed() {
        if (videoIndonesiaDetailFragment != null) {
            if (videoIndonesiaDetailFragment.getPlayer() != null) {
                videoIndonesiaDetailFragment.closePlayer();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscoverVideoIndonesiaDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
