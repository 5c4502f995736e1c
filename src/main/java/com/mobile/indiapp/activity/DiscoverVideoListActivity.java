/*
 * Hosts DiscoverVideoListFragment in the content container. start copies the caller's Bundle into
 * the intent extras, and onCreate gives them to the fragment as its arguments.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.DiscoverVideoListFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Discover module, video list activity.
 *
 */
public class DiscoverVideoListActivity extends BaseActivity {

    /**
     * Key exposed for other classes to use when building or reading extras; anything paired with
     * it must use this exact string.
     */
    public static String sourceKey = "soure_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        DiscoverVideoListFragment discoverVideoListFragment = DiscoverVideoListFragment.newInstance();

        discoverVideoListFragment.setArguments(AppUtils.getIntentExtras(getIntent()));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, discoverVideoListFragment)
                .commit();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscoverVideoListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
