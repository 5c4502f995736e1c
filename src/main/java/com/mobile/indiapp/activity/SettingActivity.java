/*
 * Shows one checkbox bound to the boolean preference "key_check_updates", which reads as true
 * until it is first written. Each toggle is stored at once, so the screen has no save step.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mobile.indiapp.R;
import com.mobile.indiapp.utils.PrefUtils;

/**
 * Settings: whether to check for app updates.
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox checkUpdates = new CheckBox(this);
        checkUpdates.setText(R.string.screens_check_updates);
        // Reading and writing use the same key string; changing only one of them would split the
        // setting in two.
        checkUpdates.setChecked(PrefUtils.getBoolean(this, "key_check_updates", true));
        checkUpdates.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                PrefUtils.putBoolean(SettingActivity.this, "key_check_updates", checked);
            }
        });
        setContentView(checkUpdates);
    }
}
