/*
 * Wraps a ListView in a focusable popup with a white background that closes on outside touches.
 * Callers set an adapter and a listener, then call show with an anchor. A row tap reports only the
 * position, then dismisses the popup.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list under an anchor view. A tap on a row calls the listener, then dismisses.
 */
public class PopupMenuWindow extends PopupWindow {

    private ListView listView;
    private OnMenuItemClickListener listener;

    public PopupMenuWindow(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onMenuItemClick(position);
                }
                // Dismissal follows the callback even without a listener, so any row tap closes
                // the menu.
                dismiss();
            }
        });
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background for outside touches to dismiss it on older platforms.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the list below the anchor, as wide as the anchor.
     */
    public void show(View anchor) {
        // The width is read at show time, so the anchor must already be laid out; before layout
        // its width is 0.
        setWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
