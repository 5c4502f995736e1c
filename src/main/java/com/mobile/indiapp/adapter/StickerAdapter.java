/*
 * Lays out stickers as a three-column grid by setting each cell's margins from its position.
 * setStickers replaces the list and refreshes everything. Each bind hands the whole list, the
 * position, the Glide manager and the source tag to the cell's StickerImageView. categoryId or
 * specialId is read when a cell is bound, so set it before binding. Which one is passed depends on
 * fromWhere being "Category" or "Album".
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.Sticker;
import com.mobile.indiapp.utils.DimenUtils;
import com.mobile.indiapp.widget.StickerImageView;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    private RequestManager requestManager;

    /**
     * The 12dp dimension in pixels, read once. It is used whole at the outer edges and halved
     * between columns.
     */
    private int margin;

    private ArrayList<Sticker> stickers;

    /**
     * Passed to cells only when fromWhere is "Category", and zero until setCategoryId is called.
     */
    private int categoryId;

    private String fromWhere;

    /**
     * Passed to cells only when fromWhere is "Album", and zero until setSpecialId is called.
     */
    private int specialId;

    public StickerAdapter(Context context, String fromWhere, RequestManager requestManager) {
        this.requestManager = requestManager;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        margin = (int) this.context.getResources().getDimension(R.dimen.dimen_12dp);
        this.fromWhere = fromWhere;
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        this.stickers = stickers;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        bindViewHolder(stickerViewHolder, position);
    }

    public StickerViewHolder createStickerViewHolder(ViewGroup parent, int viewType) {
        // With a null root the layout's own root params are dropped, which is why bindViewHolder
        // always sets FrameLayout params.
        View view = inflater.inflate(R.layout.view_item_sticker, null);
        return new StickerViewHolder(view);
    }

    public void bindViewHolder(StickerViewHolder holder, int position) {
        // New params on every bind, so a recycled view never keeps margins from its old position.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // top margin
        if (position == 0 || position == 1 || position == 2) {
            layoutParams.topMargin = margin;
        }

        layoutParams.bottomMargin = margin;

        // left && right margin
        if (position % 3 == 0) {
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin / 2 + DimenUtils.dp2px(context, 1.9f);
        } else if (position % 3 == 1) {
            layoutParams.leftMargin = margin / 2;
            layoutParams.rightMargin = margin / 2;
        } else if (position % 3 == 2) {
            layoutParams.leftMargin = margin / 2;
            layoutParams.rightMargin = margin;
        }
        holder.itemView.setLayoutParams(layoutParams);
        holder.stickerView.setRequestManager(requestManager);
        // The cell gets the full list and its index, not a single sticker.
        holder.stickerView.bindSticker(stickers, position);
        holder.stickerView.setFromWhere(fromWhere);
        if ("Category".equals(fromWhere)) {
            holder.stickerView.setCategoryId(categoryId);
        } else if ("Album".equals(fromWhere)) {
            holder.stickerView.setSpecialId(specialId);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setStickers, counts as empty.
        return stickers == null ? 0 : stickers.size();
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {

        StickerImageView stickerView;

        public StickerViewHolder(View view) {
            super(view);
            stickerView = (StickerImageView) view.findViewById(R.id.singleSticker);
        }

    }

}
