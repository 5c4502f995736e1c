/*
 * Builds the about screen in code rather than from a layout: one TextView, padded 48 px on each
 * side, shows the app name, a line break, and then the version name filled into a format string.
 */
package com.mobile.indiapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.utils.AppUtils;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(getString(R.string.app_name) + "\n"
                + getString(R.string.screens_version, AppUtils.getVersionName(this)));
        setContentView(text);
    }
}
