/*
 * Subclasses override processIntent, which does nothing here, and handleNewIntent forwards to it.
 * showRows makes a scrolling vertical list the content view. addRow appends a padded text row to
 * that list and returns the row so callers can add buttons to it.
 */
package com.mobile.indiapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Base of the app's activities: the start intent and every later one go through processIntent.
 * The start intent is processed once the subclass's onCreate has built its views.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first started the activity.
        setIntent(intent);
        handleNewIntent(intent);
    }

    public void handleNewIntent(Intent intent) {
        processIntent(intent);
    }

    public void processIntent(Intent intent) {
    }

    protected LinearLayout showRows() {
        ScrollView scroll = new ScrollView(this);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        setContentView(scroll);
        return rows;
    }

    protected LinearLayout addRow(LinearLayout rows, String text) {
        LinearLayout row = new LinearLayout(this);
        row.setPadding(24, 24, 24, 24);
        TextView view = new TextView(this);
        view.setText(text);
        // Width 0 with weight 1 lets the text fill whatever the row has left, so views added
        // afterwards keep their natural width at the right end.
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        rows.addView(row);
        return row;
    }
}
