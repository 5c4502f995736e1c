/*
 * Image view for one cell of a sticker grid. The caller sets a Glide request manager, binds the
 * full sticker list with this cell's index, and may set the origin and ids used for logging. A tap
 * opens the detail screen with the whole list and the index, so the detail can start at this
 * sticker.
 */
package com.mobile.indiapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.activity.DiscoverStickerDetailActivity;
import com.mobile.indiapp.bean.Sticker;

import java.util.ArrayList;

/**
 * One sticker of a grid; a tap opens the sticker detail screen at this sticker.
 */
public class StickerImageView extends ImageView implements View.OnClickListener {

    private RequestManager requestManager;
    private ArrayList<Sticker> stickers;
    private int position;
    private String fromWhere;
    private int categoryId;
    private int specialId;

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * setRequestManager must be called first, and position must be a valid index into stickers, or
     * this line throws.
     */
    public void bindSticker(ArrayList<Sticker> stickers, int position) {
        this.stickers = stickers;
        this.position = position;
        requestManager.load(stickers.get(position).getImage())
                .apply(RequestOptions.placeholderOf(R.drawable.list_item_default_bg)).into(this);
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    /**
     * The type is where the grid came from; the log source adds the category and special ids,
     * e.g. "Album_0_12".
     */
    @Override
    public void onClick(View v) {
        // Ids that were never set stay at 0, as in the example Album_0_12; a null fromWhere gives
        // a null type and the source null_0_0.
        DiscoverStickerDetailActivity.start(getContext(), fromWhere,
                fromWhere + "_" + categoryId + "_" + specialId, stickers, position);
    }
}
