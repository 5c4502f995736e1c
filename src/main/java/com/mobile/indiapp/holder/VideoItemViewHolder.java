/*
 * Holds one video section's header views and a variable number of row views appended to the item's
 * root layout. prepareRows grows or shrinks those rows to a count, borrowing new rows from the
 * shared factory and handing removed rows back to it.
 */
package com.mobile.indiapp.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.common.LazyViewFactory;

import java.util.ArrayList;
import java.util.List;

/** A titled video section; its rows come from the factory and sit below the title in the root. */
public class VideoItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIvIcon;
    public TextView mTvTitle;
    public View mIvMore;
    /**
     * Rows now attached to the root, in the order they were added; after prepareRows its size
     * equals the requested count.
     */
    public List<View> rowViews = new ArrayList<>();
    private final LazyViewFactory<View> factory;

    public VideoItemViewHolder(View view, LazyViewFactory<View> factory) {
        super(view);
        this.factory = factory;
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvMore = view.findViewById(R.id.btn_more);
    }

    /** Adds or removes rows until there are rowCount. */
    public void prepareRows(int rowCount) {
        // The root must be a ViewGroup, because rows are added to it directly and so land after
        // the header children.
        ViewGroup root = (ViewGroup) itemView;
        while (rowViews.size() < rowCount) {
            View row = factory.obtain();
            root.addView(row);
            rowViews.add(row);
        }
        while (rowViews.size() > rowCount) {
            // Rows are taken off the end so earlier rows stay in place; going from 5 rows to 3
            // detaches and recycles the last two.
            View row = rowViews.remove(rowViews.size() - 1);
            root.removeView(row);
            factory.recycle(row);
        }
    }
}
