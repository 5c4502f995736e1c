/*
 * Shows video specials, each as a titled section whose videos are laid out two to a row. The first
 * onCreateViewHolder builds one SpecialViewFactory, which every later holder shares;
 * VideoItemViewHolder.prepareRows draws row views from it. The adapter handles every click itself.
 * A video opens DiscoverVideoDetailActivity through an Intent, and the more button opens the list
 * screen with the whole special. Both use fixed referral strings. setSpecials does not call
 * notifyDataSetChanged.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.activity.DiscoverVideoDetailActivity;
import com.mobile.indiapp.activity.DiscoverVideoListActivity;
import com.mobile.indiapp.bean.VideoInfo;
import com.mobile.indiapp.bean.VideoSpecial;
import com.mobile.indiapp.common.IntentKeys;
import com.mobile.indiapp.common.LazyViewFactory;
import com.mobile.indiapp.holder.VideoItemViewHolder;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.widget.VideoItemView;

import java.util.List;

public class VideoSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setSpecials is called. getItemCount treats null as zero.
     */
    private List<VideoSpecial> specials;

    /**
     * Package-private so that SpecialViewFactory can inflate rows with it.
     */
    LayoutInflater inflater;

    private Context context;

    private RequestManager requestManager;

    /**
     * Created on the first onCreateViewHolder and then reused, so its parent view is the first
     * header ever inflated.
     */
    private LazyViewFactory<View> viewCache;

    public VideoSpecialAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_discover_video_title, null, false);
        if (viewCache == null) {
            // Later holders reuse this factory and its cache size of 10. The header passed here is
            // used only for layout params.
            viewCache = new SpecialViewFactory(this, 10, view);
        }
        return new VideoItemViewHolder(view, viewCache);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItemViewHolder itemViewHolder = (VideoItemViewHolder) holder;
        VideoSpecial videoSpecial = specials.get(position);
        itemViewHolder.mIvIcon.setImageResource(R.drawable.icon_discover_video_special);
        itemViewHolder.mTvTitle.setText(videoSpecial.getTitle());
        itemViewHolder.mIvMore.setOnClickListener(this);
        // The btn_more branch of onClick casts this tag back to VideoSpecial.
        itemViewHolder.mIvMore.setTag(videoSpecial);

        List<VideoInfo> videoInfos = videoSpecial.getVideoItems();
        bindVideoRows(itemViewHolder, videoInfos);

    }

    /**
     * Shows the videos in pairs. An odd last video gets a row of its own, its right cell hidden: 5
     * videos give 3 rows. A null list shows no rows.
     */
    private void bindVideoRows(VideoItemViewHolder holder, List<VideoInfo> videoInfos) {
        if (videoInfos != null) {
            // An empty list gives (0 + 1) / 2 = 0 rows, the same result as a null list.
            int rowCount = (videoInfos.size() + 1) / 2;
            holder.prepareRows(rowCount);
            for (int i = 0; i < rowCount; i++) {
                VideoItemView itemViewLeft = (VideoItemView) holder.rowViews.get(i).findViewById(R.id.item_left);
                VideoItemView itemViewRight = (VideoItemView) holder.rowViews.get(i).findViewById(R.id.item_right);
                bindVideoItem(videoInfos.get(i * 2), itemViewLeft);
                boolean hasRight = i * 2 + 1 < videoInfos.size();
                // INVISIBLE keeps the right cell's space. A recycled row that gets a right video
                // is set VISIBLE again.
                itemViewRight.setVisibility(hasRight ? View.VISIBLE : View.INVISIBLE);
                if (hasRight) {
                    bindVideoItem(videoInfos.get(i * 2 + 1), itemViewRight);
                }
            }
        } else {
            holder.prepareRows(0);
        }
    }

    private void bindVideoItem(VideoInfo videoInfo, VideoItemView videoItemView) {
        videoItemView.getNameTextView().setText(videoInfo.getTitle());
        videoItemView.getTimeTextView().setText(videoInfo.getRuntime());
        // Glide shows the default thumbnail while loading, then crossfades to the cover over 300
        // ms.
        requestManager.asDrawable().load(videoInfo.getImage()).transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(RequestOptions.placeholderOf(R.drawable.icon_dowloaded_thumbnail_default)).into(videoItemView.getCoverImageView());
        videoItemView.setOnClickListener(this);
        // The tag is the video that the item_left and item_right branch of onClick reads back.
        videoItemView.setTag(videoInfo);
    }

    @Override
    public int getItemCount() {
        return specials != null ? specials.size() : 0;
    }

    public void setSpecials(List<VideoSpecial> specials) {
        this.specials = specials;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 视频单击
            case R.id.item_left:
            case R.id.item_right: {
                VideoInfo videoInfo = (VideoInfo) v.getTag();
                Intent intent = new Intent(context, DiscoverVideoDetailActivity.class);
                // The video goes into the extra keyed by its class's simple name.
                intent.putExtra(VideoInfo.class.getSimpleName(), videoInfo);
                intent.putExtra(IntentKeys.REFER_SOURCE, "52_2_0_0_1");
                intent.putExtra(IntentKeys.REFER_POSITION, "52_2_0_0_2");
                intent.putExtra(IntentKeys.PARENT_SOURCE, "52_2_0_0_0");
                // Unlike the Indonesia adapter, this reports the event before starting the
                // activity, and all its codes are fixed.
                StatisticsManager.getInstance().reportEvent("10001", "52_2_0_0_0");
                context.startActivity(intent);
                break;
            }
            // 点击加载更多视频
            case R.id.btn_more: {
                VideoSpecial videoSpecial = (VideoSpecial) v.getTag();
                Bundle bundle = new Bundle();
                // The whole special is parcelled, keyed by its class's simple name.
                bundle.putParcelable(VideoSpecial.class.getSimpleName(), videoSpecial);

                bundle.putString(IntentKeys.REFER_SOURCE, "52_2_0_0_1");
                bundle.putString(IntentKeys.REFER_POSITION, "52_2_0_0_2");
                bundle.putString(IntentKeys.PARENT_SOURCE, "52_2_0_0_0");

                StatisticsManager.getInstance().reportEvent("10001", "52_2_0_0_4");

                DiscoverVideoListActivity.start(context, bundle);
                break;
            }
        }
    }
}
