package com.mobile.indiapp.adapter;

import android.widget.CompoundButton;

/** Keeps the adapter's checked apps in step with a row's box and tells the selection listener. */
class AppCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AppSelectAdapter adapter;
    final int position;

    AppCheckedChangeListener(AppSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            adapter.checkedApps.put(position, adapter.getAppAt(position));
        } else {
            adapter.checkedApps.remove(position);
        }
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(adapter.checkedApps);
        }
    }
}
