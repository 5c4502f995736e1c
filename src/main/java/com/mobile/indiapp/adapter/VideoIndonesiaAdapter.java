/*
 * Shows video categories, each as a titled section whose videos are laid out two to a row. The
 * first onCreateViewHolder builds one VideoIndonesiaViewFactory, which every later holder shares;
 * VideoItemViewHolder.prepareRows draws row views from it. onBindViewHolder fills the title and
 * the more button, then the rows, copying the category id onto each video. The adapter handles
 * every click itself. It sends a video to the detail screen and a category to the list screen,
 * building referral strings from the category id. setIndonesiaLists does not call
 * notifyDataSetChanged.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.activity.DiscoverVideoIndonesiaDetailActivity;
import com.mobile.indiapp.activity.DiscoverVideoIndonesiaListActivity;
import com.mobile.indiapp.bean.VideoIndonesiaInfo;
import com.mobile.indiapp.bean.VideoIndonesiaList;
import com.mobile.indiapp.common.IntentKeys;
import com.mobile.indiapp.common.LazyViewFactory;
import com.mobile.indiapp.holder.VideoItemViewHolder;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.widget.VideoItemView;

import java.util.List;

public class VideoIndonesiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setIndonesiaLists is called. getItemCount treats null as zero.
     */
    private List<VideoIndonesiaList> indonesiaLists;

    /**
     * Package-private so that VideoIndonesiaViewFactory can inflate rows with it.
     */
    LayoutInflater inflater;

    private Context context;

    /**
     * Created on the first onCreateViewHolder and then reused, so its parent view is the first
     * header ever inflated.
     */
    private LazyViewFactory<View> viewCache;

    private RequestManager requestManager;

    public VideoIndonesiaAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_discover_video_title, null, false);
        // Later holders reuse this factory and its cache size of 10. The header passed here is
        // used only for layout params.
        if (viewCache == null) {
            viewCache = new VideoIndonesiaViewFactory(this, 10, view);
        }
        return new VideoItemViewHolder(view, viewCache);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoItemViewHolder itemViewHolder = (VideoItemViewHolder) holder;
        VideoIndonesiaList indonesiaList = indonesiaLists.get(position);
        itemViewHolder.mIvIcon.setImageResource(R.drawable.icon_discover_video_special);
        itemViewHolder.mTvTitle.setText(indonesiaList.getCategoryName());
        itemViewHolder.mIvMore.setOnClickListener(this);
        // The btn_more branch of onClick casts this tag back to VideoIndonesiaList.
        itemViewHolder.mIvMore.setTag(indonesiaList);

        List<VideoIndonesiaInfo> videoInfos = indonesiaList.getVideoList();
        int categoryId = indonesiaList.getCategoryId();
        if (videoInfos != null && !videoInfos.isEmpty()) {
            // An odd last video gets a row of its own, its right cell hidden: 5 videos give 3 rows.
            // A null or empty list shows no rows.
            int rowCount = (videoInfos.size() + 1) / 2;
            itemViewHolder.prepareRows(rowCount);
            for (int i = 0; i < rowCount; i++) {
                VideoIndonesiaInfo videoLeft = videoInfos.get(i * 2);
                // The category id is copied onto each video so that a click on it can build
                // referral strings without the parent list.
                videoLeft.setCategoryId(categoryId);
                VideoItemView itemViewLeft = (VideoItemView) itemViewHolder.rowViews.get(i).findViewById(R.id.item_left);
                VideoItemView itemViewRight = (VideoItemView) itemViewHolder.rowViews.get(i).findViewById(R.id.item_right);
                bindVideoItem(videoLeft, itemViewLeft);
                // With 5 videos, row 2 checks index 5 < 5, which is false, so the right cell is
                // hidden.
                boolean hasRight = i * 2 + 1 < videoInfos.size();
                // INVISIBLE rather than GONE keeps the right cell's space in the row. A recycled
                // row that gets a right video is set VISIBLE again.
                itemViewRight.setVisibility(hasRight ? View.VISIBLE : View.INVISIBLE);
                if (hasRight) {
                    VideoIndonesiaInfo videoRight = videoInfos.get(i * 2 + 1);
                    videoRight.setCategoryId(categoryId);
                    bindVideoItem(videoRight, itemViewRight);
                }
            }
        } else {
            itemViewHolder.prepareRows(0);
        }

    }

    private void bindVideoItem(VideoIndonesiaInfo videoInfo, VideoItemView videoItemView) {
        videoItemView.getNameTextView().setText(videoInfo.getDisplayName());
        videoItemView.getTimeTextView().setText(videoInfo.getDuration());
        // Glide shows the default thumbnail while loading, then crossfades to the cover over 300
        // ms.
        requestManager.asDrawable().load(videoInfo.getImage()).transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(RequestOptions.placeholderOf(R.drawable.icon_dowloaded_thumbnail_default)).into(videoItemView.getCoverImageView());
        videoItemView.setOnClickListener(this);
        // The tag is the video that onClick reads back. The listener is this adapter.
        videoItemView.setTag(videoInfo);
    }

    @Override
    public int getItemCount() {
        return indonesiaLists != null ? indonesiaLists.size() : 0;
    }

    public void setIndonesiaLists(List<VideoIndonesiaList> indonesiaLists) {
        this.indonesiaLists = indonesiaLists;
    }

    @Override
    public void onClick(View v) {
        // The video cells are the views with ids item_left and item_right, so their clicks land in
        // the first branch.
        switch (v.getId()) {
            case R.id.item_left:
            case R.id.item_right: {
                VideoIndonesiaInfo videoInfo = (VideoIndonesiaInfo) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("youtubeUrl", videoInfo.getYoutubeUrl());
                // Each "type" in the template is replaced by the category id, so category 7 gives
                // "52_2_7_position_1".
                bundle.putString(IntentKeys.REFER_SOURCE, "52_2_type_position_1".replace("type", String.valueOf(videoInfo.getCategoryId())));
                bundle.putString(IntentKeys.REFER_POSITION, "52_2_type_position_2".replace("type", String.valueOf(videoInfo.getCategoryId())));
                DiscoverVideoIndonesiaDetailActivity.start(context, bundle);
                // The event is reported after the detail screen is started, and its code varies by
                // category.
                StatisticsManager.getInstance().reportEvent("10001", "52_2_type_position_0".replace("type", String.valueOf(videoInfo.getCategoryId())));
                break;
            }
            // 点击加载更多视频
            case R.id.btn_more: {
                VideoIndonesiaList indonesiaList = (VideoIndonesiaList) v.getTag();
                Bundle bundle = new Bundle();
                // The whole category is parcelled, keyed by its class's simple name.
                bundle.putParcelable(VideoIndonesiaList.class.getSimpleName(), indonesiaList);
                bundle.putString(IntentKeys.REFER_SOURCE, "52_2_type_position_1".replace("type", String.valueOf(indonesiaList.getCategoryId())));
                bundle.putString(IntentKeys.REFER_POSITION, "52_2_type_position_2".replace("type", String.valueOf(indonesiaList.getCategoryId())));
                bundle.putString(IntentKeys.PARENT_SOURCE, "52_2_type_position_0".replace("type", String.valueOf(indonesiaList.getCategoryId())));
                DiscoverVideoIndonesiaListActivity.start(context, bundle);
                // This event code is fixed, unlike the video branch, whose code includes the
                // category id.
                StatisticsManager.getInstance().reportEvent("10001", "52_2_0_0_4");
                break;
            }
        }
    }
}
