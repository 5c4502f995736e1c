/*
 * Shows recommended apps in a RecyclerView whose first row is a TopAppsViewHolder header with up
 * to three leading apps and whose remaining rows are AppItemViewHolder entries for the rest.
 * getItemCount and getAppAt share an offset of two between adapter positions and list indices. The
 * stat and page codes are passed to holders when they are created, so setters called afterwards do
 * not reach existing holders.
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
import com.mobile.indiapp.holder.TopAppsViewHolder;

import java.util.List;

public class RecommendAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<AppDetails> apps;
   private Context context;
   private RequestManager imageLoader;
   private LayoutInflater inflater;
   private String pageCode;
   private String statCode;

   public RecommendAppsAdapter(Context context, RequestManager imageLoader) {
      this.inflater = LayoutInflater.from(context);
      this.imageLoader = imageLoader;
      this.context = context;
   }

   public void updateApps(List<AppDetails> apps) {
      // A null list is ignored and the previous rows remain.
      if(apps != null) {
         this.apps = apps;
         this.notifyDataSetChanged();
      }
   }

   public void setStatCode(String statCode) {
      this.statCode = statCode;
   }

   public void setPageCode(String pageCode) {
      this.pageCode = pageCode;
   }

   // The header shows the leading apps, so list rows are shifted by two
   public AppDetails getAppAt(int position) {
      AppDetails app;
      if(this.apps != null) {
         // Example: with 10 apps the adapter has 8 rows; row 1 shows index 3 and row 7 shows index
         // 9, and min keeps any larger position on the last app.
         position = Math.min(position + 2, this.apps.size() - 1);
         app = this.apps.get(position);
      } else {
         app = null;
      }

      return app;
   }

   @Override
   public int getItemCount() {
      // Two fewer than the list size, with the header counted as one row: 3 apps give only the
      // header and fewer than 3 give no rows.
      return this.apps != null?Math.max(this.apps.size() - 2, 0):0;
   }

   @Override
   public int getItemViewType(int position) {
      // Only position 0 is the header.
      return position == 0 ? 0 : 1;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if(viewType == 0) {
         View view = this.inflater.inflate(R.layout.header_top_apps, parent, false);
         holder = new TopAppsViewHolder(this.context, view, this.imageLoader, this.statCode, this.pageCode);
      } else if(viewType == 1) {
         View view = this.inflater.inflate(R.layout.item_recommend_app, parent, false);
         holder = new AppItemViewHolder(this.context, view, this.imageLoader, this.pageCode, null);
      } else {
         holder = new RecommendAppsAdapter.SpacerViewHolder(this.inflater.inflate(R.layout.item_empty, parent, false));
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if(holder instanceof TopAppsViewHolder) {
         // The header receives a subList view of the current list holding at most three apps.
         int count = Math.min(3, this.apps.size());
         List<AppDetails> topApps = this.apps.subList(0, count);
         ((TopAppsViewHolder)holder).bind(topApps);
      } else if(holder instanceof AppItemViewHolder) {
         AppDetails app = this.getAppAt(position);
         ((AppItemViewHolder)holder).bind(app, position);
      }

   }

   static class SpacerViewHolder extends RecyclerView.ViewHolder {
      public SpacerViewHolder(View view) {
         super(view);
      }
   }
}
