/*
 * Opens a full-screen pager over wallpaper pictures. start copies the caller's bundle into the
 * intent. onCreate maps the Parcelable Wallpaper list under "intent_list" to picture URLs and
 * hands them, with the start index, to a ScreenshotsFragment placed in R.id.content.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.Wallpaper;
import com.mobile.indiapp.fragment.ScreenshotsFragment;

import java.util.ArrayList;

/**
 * Pages through the wallpapers of "intent_list", starting at "intent_position".
 */
public class WallpaperDetailActivity extends BaseActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ArrayList<Wallpaper> wallpapers = getIntent().getParcelableArrayListExtra("intent_list");
        ArrayList<String> urls = new ArrayList<String>();
        for (Wallpaper wallpaper : wallpapers) {
            urls.add(wallpaper.getPictureUrl());
        }
        Bundle args = new Bundle();
        args.putStringArrayList("screenshots", urls);
        // A missing "intent_position" starts at the first picture, index 0.
        args.putInt("position", getIntent().getIntExtra("intent_position", 0));
        ScreenshotsFragment fragment = new ScreenshotsFragment();
        fragment.setArguments(args);
        // replace removes any fragment already in R.id.content, so the container holds only this
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
