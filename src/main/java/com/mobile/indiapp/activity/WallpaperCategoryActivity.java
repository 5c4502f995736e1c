/*
 * Hosts a WallpaperCategoryFragment in the shared container and gives it the launch intent's
 * extras. start puts logF into those extras, and later intents reach the same fragment through
 * handleNewIntent.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.WallpaperCategoryFragment;
import com.mobile.indiapp.utils.AppUtils;

public class WallpaperCategoryActivity extends BaseActivity {

	WallpaperCategoryFragment wallpaperFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		wallpaperFragment = WallpaperCategoryFragment.newInstance();
		wallpaperFragment.setArguments(AppUtils.getIntentExtras(getIntent()));
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, wallpaperFragment).commit();
	}

	/**
	 * No NEW_TASK flag is set, so Android expects an Activity context here.
	 */
	public static void start(Context context, String logF) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("logF", logF);
		intent.putExtras(bundle);
		intent.setClass(context, WallpaperCategoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void handleNewIntent(Intent intent) {
		super.handleNewIntent(intent);
		// The fragment is null until onCreate has created it.
		if (wallpaperFragment != null) {
			wallpaperFragment.handleNewIntent(intent);
		}
	}
}
