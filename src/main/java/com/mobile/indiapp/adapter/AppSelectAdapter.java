/*
 * Backs a ListView of selectable apps, where each row is a MustHaveView with a check box and the
 * selection lives in checkedApps, keyed by list position. updateApps replaces the list, preselects
 * every app that is not installed or has a pending update, and reports the selection to the
 * SelectionListener. getView then reflects that set in each row's check box and disables the box
 * for installed apps without an update. Rows are also indexed by package name in itemViews, so
 * updateProgress can route download progress to the row showing that package. The installed and
 * update checks come from the InstalledAppsManager and UpdateManager singletons.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.manager.InstalledAppsManager;
import com.mobile.indiapp.manager.UpdateManager;
import com.mobile.indiapp.widget.ListAppItemView;
import com.mobile.indiapp.widget.MustHaveView;

import java.util.HashMap;
import java.util.List;

public class AppSelectAdapter extends BaseAdapter {
   private List<AppDetails> appList;
   private Context context;
   private RequestManager imageLoader;
   private InstalledAppsManager installedChecker;
   private int listType;
   private String pageCode;
   private UpdateManager updateManager;
   /**
    * Selected apps keyed by position; a present entry means the row is checked, so the keys are
    * only meaningful for the current appList.
    */
   SparseArray<AppDetails> checkedApps;
   /**
    * Maps a package name to the row view currently showing it; the removal in getView keeps each
    * view under at most one key.
    */
   HashMap<String, View> itemViews = new HashMap<>();
   SelectionListener selectionListener;
   private HashMap<String, String> statParams = new HashMap<>();

   public AppSelectAdapter(Context context, RequestManager imageLoader, SelectionListener selectionListener, int listType, String pageCode, HashMap<String, String> statParams) {
      this.context = context;
      this.imageLoader = imageLoader;
      this.selectionListener = selectionListener;
      this.listType = listType;
      this.pageCode = pageCode;
      this.statParams = statParams;
      this.checkedApps = new SparseArray<>();
      this.installedChecker = InstalledAppsManager.getInstance();
      this.updateManager = UpdateManager.getInstance();
   }

   @Override
   public int getCount() {
      return this.appList != null && !this.appList.isEmpty() ? this.appList.size() : 0;
   }

   /**
    * No bounds or null check, so callers must stay within getCount.
    */
   public AppDetails getAppAt(int position) {
      return this.appList.get(position);
   }

   @Override
   public Object getItem(int position) {
      return this.getAppAt(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      AppDetails app = this.getAppAt(position);
      MustHaveView itemView;
      if(convertView != null && convertView instanceof ListAppItemView) {
         itemView = (MustHaveView)convertView;
      } else {
         itemView = (MustHaveView)LayoutInflater.from(this.context).inflate(R.layout.item_app_select, null, false);
      }

      // The page code depends only on listType, so it is recomputed for every row and replaces the
      // value passed to the constructor.
      if(11 == this.listType) {
         this.pageCode = "104_2_2_0_0";
      } else {
         this.pageCode = "104_3_2_0_0";
      }

      itemView.setStatInfo(this.pageCode, this.statParams);
      itemView.bindApp(app, this.listType, this.imageLoader);
      itemView.setTag(app.getPackageName());
      // Rows are indexed by package name so that updateProgress can reach them. A recycled view
      // leaves the entry of the package it showed before.
      this.itemViews.values().remove(itemView);
      this.itemViews.put(app.getPackageName(), itemView);
      // The listener is attached before setChecked below, so a checked-state change made here
      // reaches a listener for this position rather than for the position the recycled view showed
      // before.
      itemView.getCheckBox().setOnCheckedChangeListener(new AppCheckedChangeListener(this, position));
      // Installed apps stay selectable only when an update is available
      if(this.installedChecker.isInstalled(app.getPackageName())) {
         if(!this.updateManager.getUpdateMap().containsKey(app.getPackageName())) {
            itemView.getCheckBox().setEnabled(false);
            // Dropping the entry keeps an installed app without an update out of the selection
            // even if updateApps preselected it while it was not installed.
            this.checkedApps.remove(position);
         } else {
            itemView.getCheckBox().setEnabled(true);
         }
      } else {
         itemView.getCheckBox().setEnabled(true);
      }

      // The check box mirrors checkedApps; both branches return the same view.
      if(this.checkedApps.get(position) == null) {
         itemView.getCheckBox().setChecked(false);
         return itemView;
      } else {
         itemView.getCheckBox().setChecked(true);
         return itemView;
      }
   }

   public void setListType(int listType) {
      this.listType = listType;
   }

   /**
    * Only packages that have a row in itemViews are updated; progress for any other package is
    * dropped.
    */
   public void updateProgress(DownloadTaskInfo task, int state, int progress) {
      if(this.itemViews.containsKey(task.getPackageName())) {
         View view = this.itemViews.get(task.getPackageName());
         if(view != null) {
            ((MustHaveView)view).updateProgress(task, state, progress);
         }
      }

   }

   public void updateApps(List<AppDetails> apps) {
      this.appList = apps;
      // The selection is rebuilt from scratch because its position keys refer to the old list.
      this.checkedApps.clear();
      if(this.appList != null && !this.appList.isEmpty()) {
         for(int i = 0; i < this.appList.size(); ++i) {
            AppDetails app = this.appList.get(i);
            // Example: for [A not installed, B installed with no update, C installed with an
            // update] the selection becomes {0: A, 2: C}.
            if(!this.installedChecker.isInstalled(app.getPackageName()) || this.updateManager.getUpdateMap().containsKey(app.getPackageName())) {
               this.checkedApps.put(i, app);
            }
         }
      } else {
         this.checkedApps.clear();
      }

      this.notifyDataSetChanged();
      // The listener receives the adapter's own SparseArray, so later changes to the selection are
      // visible through the same object.
      if(this.selectionListener != null) {
         this.selectionListener.onSelectionChanged(this.checkedApps);
      }

   }

   /**
    * Called with the full selection after updateApps rebuilds it.
    */
   public interface SelectionListener {
      void onSelectionChanged(SparseArray<AppDetails> checkedApps);
   }
}
