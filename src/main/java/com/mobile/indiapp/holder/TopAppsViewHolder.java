/*
 * Header row with three fixed app cells. Cells are inflated once in the constructor and rebound
 * from each list.
 */
package com.mobile.indiapp.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;

import java.util.ArrayList;
import java.util.List;

/** Header with the top three apps. */
public class TopAppsViewHolder extends RecyclerView.ViewHolder {
    private final List<AppItemViewHolder> cells = new ArrayList<>();

    public TopAppsViewHolder(Context context, View view, RequestManager glide, String statCode, String pageCode) {
        super(view);
        ViewGroup box = (ViewGroup) view.findViewById(R.id.apps);
        // Exactly three cells are built into the apps box, each with its own AppItemViewHolder.
        for (int i = 0; i < 3; i++) {
            View cell = LayoutInflater.from(context).inflate(R.layout.item_app_list, box, false);
            box.addView(cell);
            // statCode is passed as the cell's page code, with no stat params.
            cells.add(new AppItemViewHolder(context, cell, glide, statCode, null));
        }
    }

    public void bind(List<AppDetails> apps) {
        for (int i = 0; i < cells.size(); i++) {
            AppItemViewHolder cell = cells.get(i);
            // INVISIBLE keeps the layout's spacing: with two apps the third cell stays in place
            // but blank, and apps past the third are ignored.
            cell.itemView.setVisibility(i < apps.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < apps.size()) {
                cell.bind(apps.get(i), i);
            }
        }
    }
}
