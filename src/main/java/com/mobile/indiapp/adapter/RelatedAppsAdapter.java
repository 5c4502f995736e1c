/*
 * Lists related apps in a RecyclerView, with one AppItemViewHolder on item_app_list per non-null
 * entry and an empty filler row per null entry. updateApps replaces the list together with the
 * page code and stat parameters, which are handed to each holder when it is created.
 * getItemViewType and onBindViewHolder both resolve a row through getAppAt, so type and content
 * agree.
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

import java.util.HashMap;
import java.util.List;

public class RelatedAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<AppDetails> apps;
   private Context context;
   private RequestManager imageLoader;
   private LayoutInflater inflater;
   private String pageCode;
   private HashMap<String, String> statParams;

   public RelatedAppsAdapter(Context context, RequestManager imageLoader) {
      this.inflater = LayoutInflater.from(context);
      this.imageLoader = imageLoader;
      this.context = context;
   }

   public void updateApps(List<AppDetails> apps, String pageCode, HashMap<String, String> statParams) {
      // With a null list, the page code and stat parameters are left unchanged as well.
      if(apps != null) {
         this.apps = apps;
         this.pageCode = pageCode;
         this.statParams = statParams;
         this.notifyDataSetChanged();
      }
   }

   public AppDetails getAppAt(int position) {
      // Null for positions past the end and for null entries; both become filler rows.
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
      // Type 1 means an app row and 0 a filler; onCreateViewHolder switches on these.
      return this.getAppAt(position) != null?1:0;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if(viewType == 1) {
         View view = this.inflater.inflate(R.layout.item_app_list, parent, false);
         // Page code and stat parameters are passed only at creation; binding passes just the app
         // and position.
         holder = new AppItemViewHolder(this.context, view, this.imageLoader, this.pageCode, this.statParams);
      } else {
         holder = new RelatedAppsAdapter.FillerViewHolder(this.inflater.inflate(R.layout.item_empty, parent, false));
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if(holder instanceof AppItemViewHolder) {
         ((AppItemViewHolder)holder).bind(this.getAppAt(position), position);
      }

   }

   static class FillerViewHolder extends RecyclerView.ViewHolder {
      public FillerViewHolder(View view) {
         super(view);
      }
   }
}
