/*
 * Shows wallpapers three to a row as square thumbnails sized from the screen width. getItemCount
 * counts rows, not wallpapers. bindViewHolder maps row p to indices 3p, 3p+1 and 3p+2, hides the
 * cells past the end of the list, and gives each shown cell a WallpaperClickListener with its
 * index. That listener reads the package-private fields (wallpapers, fragment, context, pageType,
 * downloadFrom, playFrom) when clicked. So setters called after binding still change what later
 * clicks send.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.Wallpaper;
import com.mobile.indiapp.fragment.WallpaperFragment;
import com.mobile.indiapp.utils.DimenUtils;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter{

    //上下文
    Context context;
    //列表
    ArrayList<Wallpaper> wallpapers;
    /**
     * WallpaperClickListener asks the fragment for its page number at click time.
     */
    WallpaperFragment fragment;
    private RequestManager requestManager;

    /**
     * The cell side in pixels: (screen width - 30dp) / 3, using integer division. With a 1080px
     * screen where 30dp is 90px, it is (1080 - 90) / 3 = 330.
     */
    private int itemSize;

    /**
     * Passed to the detail screen on click. downloadFrom and playFrom stay null, and pageType
     * stays zero, until their setters are called.
     */
    String downloadFrom;

    String playFrom;

    int  pageType;

    static class WallpaperViewHolder extends RecyclerView.ViewHolder {

        ImageView firstImage;

        ImageView secondImage;

        ImageView thirdImage;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            firstImage = (ImageView) itemView.findViewById(R.id.image_first);
            secondImage = (ImageView) itemView.findViewById(R.id.image_second);
            thirdImage = (ImageView) itemView.findViewById(R.id.image_third);
        }

    }

    public WallpaperAdapter(Context context, WallpaperFragment fragment, ArrayList<Wallpaper> wallpapers, RequestManager requestManager) {
        this.context = context;
        this.fragment = fragment;
        this.requestManager = requestManager;
        this.wallpapers = wallpapers;
        itemSize = (DimenUtils.getScreenWidth(this.context) - DimenUtils.dp2px(this.context, 30.0f)) / 3;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setDownloadFrom(String downloadFrom) {
        this.downloadFrom = downloadFrom;
    }

    public void setPlayFrom(String playFrom) {
        this.playFrom = playFrom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWallpaperViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        bindViewHolder(wallpaperViewHolder, position);
    }


    public WallpaperViewHolder createWallpaperViewHolder(ViewGroup parent, int viewType) {
        // With a null root the layout's own root params are dropped. bindViewHolder then edits
        // each image's params in place.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_wallpaper, null);
        return new WallpaperViewHolder(view);
    }

    public void bindViewHolder(WallpaperViewHolder holder, int position) {

        // The image's parent must be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams firstparams = (LinearLayout.LayoutParams) holder.firstImage.getLayoutParams();
        firstparams.width = itemSize;
        firstparams.height = itemSize;
        holder.firstImage.setLayoutParams(firstparams);
        Wallpaper singlewallpaper;
        // Index 3p is below size for every row that getItemCount counts, so the first cell is
        // always filled.
        singlewallpaper = wallpapers.get(3 * position);
        requestManager.asDrawable().load(singlewallpaper.getThumbPictureUrl()).apply(RequestOptions.placeholderOf(R.drawable.list_item_default_bg)).transition(DrawableTransitionOptions.withCrossFade(300)).into(holder.firstImage);
        // A new listener on each bind means a recycled view carries its current index, not the old
        // one.
        holder.firstImage.setOnClickListener(new WallpaperClickListener(this,3 * position));
        int wallpaperNum = wallpapers.size();
        // With 7 wallpapers, row 2 checks 6 >= 7 and 6 >= 8, so both the second and third cells
        // are hidden.
        boolean secondcanshow = wallpaperNum - 1 >= 3 * position + 1;
        boolean thirdshow = wallpaperNum - 1 >= 3 * position + 2;
        // INVISIBLE keeps each hidden cell's space, so the first cell stays in its column. A
        // recycled row is set VISIBLE again when its cells exist.
        holder.secondImage.setVisibility(secondcanshow ? View.VISIBLE : View.INVISIBLE);
        holder.thirdImage.setVisibility(thirdshow ? View.VISIBLE : View.INVISIBLE);

        if (secondcanshow) {
            LinearLayout.LayoutParams secondparams = (LinearLayout.LayoutParams) holder.secondImage.getLayoutParams();
            secondparams.width = itemSize;
            secondparams.height = itemSize;
            holder.secondImage.setLayoutParams(secondparams);
            Wallpaper secondwallpaper;
            secondwallpaper = wallpapers.get(3 * position + 1);
            requestManager.asDrawable().load(secondwallpaper.getThumbPictureUrl()).apply(RequestOptions.placeholderOf(R.drawable.list_item_default_bg)).transition(DrawableTransitionOptions.withCrossFade(300)).into(holder.secondImage);
            holder.secondImage.setOnClickListener(new WallpaperClickListener(this,3 * position + 1));
        }
        if (thirdshow) {
            LinearLayout.LayoutParams thirdparams = (LinearLayout.LayoutParams) holder.thirdImage.getLayoutParams();
            thirdparams.width = itemSize;
            thirdparams.height = itemSize;
            holder.thirdImage.setLayoutParams(thirdparams);
            Wallpaper thirdwallpaper ;
            thirdwallpaper = wallpapers.get(3 * position + 2);
            requestManager.asDrawable().load(thirdwallpaper.getThumbPictureUrl()).apply(RequestOptions.placeholderOf(R.drawable.list_item_default_bg)).transition(DrawableTransitionOptions.withCrossFade(300)).into(holder.thirdImage);
            holder.thirdImage.setOnClickListener(new WallpaperClickListener(this,3 * position + 2));
        }

    }

    @Override
    public int getItemCount() {
        int itemcount = 0;
        // A null or empty list gives no rows.
        if (wallpapers != null && !wallpapers.isEmpty()) {
            // A last row of one or two is counted too: 7 wallpapers give 3 rows.
            itemcount = (wallpapers.size() + 2) / 3;
        }

        return itemcount;
    }

}
