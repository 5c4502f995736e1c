/*
 * Hosts search: onCreate puts a SearchFragment into the shared container layout and gives it the
 * launching intent's extras as arguments. That is how startWithKeyword's hot word reaches the
 * fragment under key_home_hot_word. Later intents that arrive through handleNewIntent are
 * forwarded to the same fragment.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.fragment.SearchFragment;
import com.mobile.indiapp.utils.AppUtils;

public class SearchActivity extends BaseActivity {
    private SearchFragment searchFragment;

    /**
     * 启动SearchActivity
     */
    public static void start(Context context) {
        Intent startIntent = new Intent(context, SearchActivity.class);
        context.startActivity(startIntent);
    }
    
    /**
     * 用指定热词启动Search
     */
    public static void startWithKeyword(Context context,String hotWord){
    	Intent intent=new Intent(context,SearchActivity.class);
    	intent.putExtra("key_home_hot_word", hotWord);
    	context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        searchFragment = SearchFragment.newInstance();
        searchFragment.setArguments(AppUtils.getIntentExtras(getIntent()));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, searchFragment)
                .commit();
    }

    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        // The fragment is null until onCreate has created it.
        if (searchFragment != null) {
            searchFragment.handleNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the back press leaves the application's activity stack empty, the main screen is
        // started.
        if (NineAppsApplication.getActivityStack().isEmpty()) {
            MainActivity.start(this);
        }
    }
}
