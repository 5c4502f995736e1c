/*
 * Opens the sticker list screen in one of three ways and hosts a DiscoverStickerListFragment that
 * gets the launch extras as its arguments. Each start method sets both "mode" and
 * "key_from_where". startByMode uses one string for both, while the special and category variants
 * store the caller's mode as the source and the item's name as the mode, along with the parcelable
 * item. Later intents reaching processIntent go to the same fragment, and back can reopen
 * MainActivity.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.StickerCategory;
import com.mobile.indiapp.bean.StickerSpecial;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.fragment.DiscoverStickerListFragment;
import com.mobile.indiapp.utils.AppUtils;

/**
 * Discover module, sticker list activity.
 *
 */
public class DiscoverStickerListActivity extends BaseActivity {

	/**
	 * Set in onCreate and kept so processIntent can forward new intents; it is null before then.
	 */
	DiscoverStickerListFragment stickerListFragment;

	public static void startByMode(Context context, String mode) {
		Intent intent = new Intent(context, DiscoverStickerListActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("key_from_where", mode);
		context.startActivity(intent);
	}

	public static void startWithSpecial(Context context,
			StickerSpecial stickerSpecial, String mode) {
		Intent intent = new Intent(context, DiscoverStickerListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("sticker_album_key", stickerSpecial);
		bundle.putString("key_from_where", mode);
		// Here "mode" carries the album's name, and the mode argument becomes key_from_where
		// instead. For example, a special named X passed with mode M gives mode=X and
		// key_from_where=M.
		bundle.putString("mode", stickerSpecial.getName());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startWithCategory(Context context,
			StickerCategory category, String mode) {
		Intent intent = new Intent(context, DiscoverStickerListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("sticker_category_key", category);
		bundle.putString("key_from_where", mode);
		bundle.putString("mode", category.getName());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		stickerListFragment = DiscoverStickerListFragment.newInstance();

		stickerListFragment.setArguments(AppUtils.getIntentExtras(getIntent()));
		getSupportFragmentManager().beginTransaction().replace(R.id.content, stickerListFragment).commit();
	}

	@Override
	public void processIntent(Intent intent) {
		super.processIntent(intent);
		if (stickerListFragment != null) {
			stickerListFragment.onNewIntent(intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (NineAppsApplication.getInstance().shouldReturnToMain()) {
			MainActivity.start(this);
		}
	}
}
