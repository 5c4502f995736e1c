/*
 * Confirms cache clearing in the settings list by showing a progress dialog, storing it on the
 * SettingsAdapter, and then starting that adapter's ClearCacheTask.
 */
package com.mobile.indiapp.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.mobile.indiapp.R;

class ConfirmClickListener implements DialogInterface.OnClickListener {
   final SettingsAdapter adapter;

   ConfirmClickListener(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      this.adapter.dialog = ProgressDialog.show(this.adapter.context, "", this.adapter.context.getString(R.string.clearing_cache));
      this.adapter.new ClearCacheTask().execute();
   }
}
