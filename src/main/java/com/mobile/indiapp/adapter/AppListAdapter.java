/*
 * Feeds a RecyclerView from a list of AppDetails, drawing each non-null entry with an
 * AppItemViewHolder on the item_app_list layout and each null entry with an empty placeholder row.
 * updateApps swaps in a new list and triggers a full rebind. getItemViewType and onBindViewHolder
 * both go through getAppAt, so the type chosen for a row and the app bound to it agree. The page
 * code and image loader are handed to each holder when it is created, not when it is bound.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.holder.AppItemViewHolder;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<AppDetails> apps;
   private Context context;
   private RequestManager imageLoader;
   private LayoutInflater inflater;
   private String pageCode;

   public AppListAdapter(Context context, RequestManager imageLoader) {
      this.inflater = LayoutInflater.from(context);
      this.imageLoader = imageLoader;
      this.context = context;
   }

   /**
    * A null list is ignored, so the previous rows stay on screen; an empty list clears them.
    */
   public void updateApps(List<AppDetails> apps) {
      if(apps != null) {
         this.apps = apps;
         this.notifyDataSetChanged();
      }
   }

   public void setPageCode(String pageCode) {
      this.pageCode = pageCode;
   }

   public AppDetails getAppAt(int position) {
      // Returns null both for positions past the end and for null entries in the list, which is
      // what turns such rows into placeholders.
      return this.apps != null && position < this.apps.size()?this.apps.get(position):null;
   }

   @Override
   public int getItemCount() {
      return this.apps != null?this.apps.size():0;
   }

   @Override
   public int getItemViewType(int position) {
      return this.viewTypeAt(position);
   }

   private int viewTypeAt(int position) {
      // Type 1 marks a row with an app and 0 marks a placeholder; onCreateViewHolder switches on
      // these two values.
      return this.getAppAt(position) != null?1:0;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if(viewType == 1) {
         View view = this.inflater.inflate(R.layout.item_app_list, parent, false);
         // The page code is read here, so setPageCode reaches only holders created after it runs;
         // the last argument is always null in this adapter.
         holder = new AppItemViewHolder(this.context, view, this.imageLoader, this.pageCode, null);
      } else {
         holder = new AppListAdapter.PlaceholderViewHolder(this.inflater.inflate(R.layout.item_empty, parent, false));
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Placeholder rows have nothing to bind.
      if(holder instanceof AppItemViewHolder) {
         ((AppItemViewHolder)holder).bind(this.getAppAt(position), position);
      }

   }

   static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
      public PlaceholderViewHolder(View view) {
         super(view);
      }
   }
}
