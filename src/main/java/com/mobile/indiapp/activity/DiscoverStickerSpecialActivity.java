/*
 * Hosts the sticker special list. start puts the caller's mode into the "mode" extra, and onCreate
 * hands all launch extras to a new DiscoverStickerSpecialListFragment as its arguments before
 * placing it in the content container. processIntent passes any later intent to that fragment, and
 * this class adds no back handling of its own.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.DiscoverStickerSpecialListFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * sticker special activity.
 *
 */
public class DiscoverStickerSpecialActivity extends BaseActivity{
	DiscoverStickerSpecialListFragment stickerSpecialFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		stickerSpecialFragment = DiscoverStickerSpecialListFragment.newInstance();
		stickerSpecialFragment.setArguments(AppUtils.getIntentExtras(getIntent()));
		getSupportFragmentManager().beginTransaction().replace(R.id.content,stickerSpecialFragment).commit();
	}

	@Override
	public void processIntent(Intent intent) {
		super.processIntent(intent);
		if (stickerSpecialFragment != null) {
			stickerSpecialFragment.onNewIntent(intent);
		}
	}
	
	public static void start(Context context, String mode) {
		Intent intent = new Intent(context, DiscoverStickerSpecialActivity.class);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
	}
}
