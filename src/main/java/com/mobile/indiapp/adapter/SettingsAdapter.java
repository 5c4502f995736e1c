/*
 * Builds a fixed list of seven rows from string resource ids, shows each id's text and sends taps,
 * with their position, to a SettingsClickListener. rateApp opens the market page of this app's own
 * package. clearCache asks for confirmation through a dialog. ClearCacheTask empties the cache
 * directory off the main thread, then closes the dialog held in the shared dialog field.
 */
package com.mobile.indiapp.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's settings rows. A row tap goes to SettingsClickListener. The
 * context must be an Activity: clearCache shows dialogs.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<SettingItem> items = new ArrayList<>();
    final Context context;
    Dialog dialog;
    private final OnItemClickListener clickListener = new SettingsClickListener(this);

    public SettingsAdapter(Context context) {
        this.context = context;
        // The array order is the row order, and so it sets the position each tap reports.
        int[] ids = {R.string.settings_about, R.string.settings_rate, R.string.settings_clear_cache,
                R.string.settings_terms, R.string.settings_feedback, R.string.settings_share,
                R.string.settings_settings};
        for (int id : ids) {
            items.add(new SettingItem(id));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false)) {
        };
    }

    /**
     * Binding sets the row's text from its string resource id, which requires item_setting's root
     * view to be a TextView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(items.get(position).id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
    }

    void rateApp() {
        AppUtils.openMarket(context, context.getPackageName());
    }

    void clearCache() {
        // The dialog only confirms: ConfirmClickListener on OK takes over, and the null cancel
        // listener just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.settings_clear_cache)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Works depth-first, because File.delete fails on a non-empty directory. listFiles returns
     * null for a plain file or on an I/O error, which ends the recursion. The directory passed in
     * is emptied but not deleted itself.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteChildren(file);
                file.delete();
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class SettingItem {
        /** The row's string resource id. */
        final int id;

        SettingItem(int id) {
            this.id = id;
        }
    }

    /** Deletes everything under the cache dir, then closes the progress dialog. */
    class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            deleteChildren(context.getCacheDir());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the dialog can be dismissed here; the
            // dialog field must already be set when the task runs.
            dialog.dismiss();
        }
    }
}
