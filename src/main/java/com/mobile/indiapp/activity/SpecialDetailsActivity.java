/*
 * Shows special details by hosting a SpecialDetailsFragment in the shared container, built from
 * the launch intent's extras. start and startWithLog put data_source and logF into those extras.
 * New intents are forwarded to the fragment, and backing out of the last activity starts the main
 * screen.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.fragment.SpecialDetailsFragment;
import com.mobile.indiapp.fragment.SpecialFragmentBase;
import com.mobile.indiapp.utils.AppUtils;

public class SpecialDetailsActivity extends BaseActivity {
    SpecialFragmentBase detailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        detailsFragment = SpecialDetailsFragment.newInstance();
        detailsFragment.setArguments(AppUtils.getIntentExtras(getIntent()));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, detailsFragment).commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts the main screen when this back press emptied the application's activity stack.
        if (NineAppsApplication.getActivityStack().isEmpty()) {
            MainActivity.start(this);
        }
    }

    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        if (detailsFragment != null) {
            detailsFragment.handleNewIntent(intent);
        }
    }

    public static void start(Context context, String dataSource) {
    	// Same as startWithLog, but with a null logF.
    	startWithLog(context,dataSource,null);
    }
    
    public static void startWithLog(Context context,String dataSource,String logF){
    	Intent intent= new Intent(context, SpecialDetailsActivity.class);
    	Bundle bundle =new Bundle();
    	bundle.putString("data_source", dataSource);
    	bundle.putString("logF", logF);
    	intent.putExtras(bundle);
    	// NEW_TASK lets a non-Activity context start this screen.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);
    }
}
