/*
 * Hosts the video search screen. start stores the search term under the "searchWord" extra, and
 * onCreate hands all launch extras to a new DiscoverVideoSearchFragment as its arguments before
 * placing it in the content container.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.DiscoverVideoSearchFragment;
import com.mobile.indiapp.utils.AppUtils;

public class DiscoverVideoSearchActivity extends BaseActivity {

    /**
     * Set only in onCreate; this activity does not forward later intents to it.
     */
    private DiscoverVideoSearchFragment videoSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        videoSearchFragment = DiscoverVideoSearchFragment.newInstance();

        videoSearchFragment.setArguments(AppUtils.getIntentExtras(getIntent()));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, videoSearchFragment)
                .commit();
    }

    public static void start(Context context, String searchWord) {
        Intent intent = new Intent(context, DiscoverVideoSearchActivity.class);
        intent.putExtra("searchWord", searchWord);
        context.startActivity(intent);
    }
}
