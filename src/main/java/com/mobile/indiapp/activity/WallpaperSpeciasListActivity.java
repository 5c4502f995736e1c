/*
 * Hosts a WallpaperFragment in R.id.content and gives it the activity's whole extras bundle as its
 * arguments, so keys such as "special_id" reach the fragment unchanged.
 */
package com.mobile.indiapp.activity;

import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.WallpaperFragment;

/**
 * The wallpapers of one feature (extra "special_id").
 */
public class WallpaperSpeciasListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        WallpaperFragment fragment = WallpaperFragment.newInstance();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
