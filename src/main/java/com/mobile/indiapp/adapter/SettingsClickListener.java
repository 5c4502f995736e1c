/*
 * Handles taps on settings rows by looking up the tapped SettingItem and switching on its id,
 * which is a string resource id. Each case either opens a screen through the adapter's context or
 * hands off to a SettingsAdapter method for rating and cache clearing. Unknown ids and null items
 * do nothing.
 */
package com.mobile.indiapp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mobile.indiapp.R;
import com.mobile.indiapp.activity.AboutActivity;
import com.mobile.indiapp.activity.SettingActivity;
import com.mobile.indiapp.utils.LaunchUtils;

class SettingsClickListener implements SettingsAdapter.OnItemClickListener {
   final SettingsAdapter adapter;

   SettingsClickListener(SettingsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onItemClick(View view, int position) {
      SettingsAdapter.SettingItem item = this.adapter.items.get(position);
      if(item != null) {
         // One Intent is built up front; only the about and terms cases use it.
         Intent intent = new Intent();
         switch(item.id) {
         case R.string.settings_about:
            intent.setClass(this.adapter.context, AboutActivity.class);
            this.adapter.context.startActivity(intent);
            return;
         case R.string.settings_rate:
            this.adapter.rateApp();
            return;
         case R.string.settings_clear_cache:
            this.adapter.clearCache();
            return;
         case R.string.settings_terms:
            // No component is set, so the system resolves the target activity from the URI scheme.
            intent.setData(Uri.parse("nineapps://CommonWebView?url=http://www.storefront.example/item/terms_of_service.html"));
            this.adapter.context.startActivity(intent);
            return;
         case R.string.settings_feedback:
            LaunchUtils.openWithSource(this.adapter.context, "4");
            return;
         case R.string.settings_share:
            LaunchUtils.open(this.adapter.context);
            return;
         case R.string.settings_settings:
            SettingActivity.start(this.adapter.context);
            return;
         default:
            return;
         }
      }
   }
}
