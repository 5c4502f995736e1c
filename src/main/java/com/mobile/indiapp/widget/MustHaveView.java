/*
 * A ListAppItemView that, after inflation, finds its check box and makes the whole row clickable.
 * Each tap toggles the box and reports the page code with the app's package name, unless the box
 * is disabled.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.mobile.indiapp.R;
import com.mobile.indiapp.service.StatisticsManager;

import java.util.HashMap;

/**
 * Selectable app row: a tap on the row toggles its check box and logs the page stat.
 */
public class MustHaveView extends ListAppItemView implements View.OnClickListener {

    private CheckBox checkBox;
    private String pageCode;
    private HashMap<String, String> statParams;

    public MustHaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The parent's lookups run first, so the row views that bindApp fills are found before
        // this adds the check box.
        super.onFinishInflate();
        checkBox = (CheckBox) findViewById(R.id.list_app_check);
        setOnClickListener(this);
    }

    public void setStatInfo(String pageCode, HashMap<String, String> statParams) {
        this.pageCode = pageCode;
        this.statParams = statParams;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    public void onClick(View v) {
        // A disabled box ignores the row tap, and no event is sent.
        if (checkBox.isEnabled()) {
            checkBox.toggle();
            // Reads the app from bindApp, so the row must be bound before it can be tapped.
            StatisticsManager.getInstance().reportEventWithParams("10001", pageCode,
                    app.getPackageName(), statParams);
        }
    }
}
