/*
 * Pages through video specials in a ViewPager, one ImageView per entry built in code rather than
 * inflated. Each page loads the special's image through Glide with a placeholder, crops it to
 * fill, and carries a VideoSpecialClickListener bound to its position. setVideos only stores the
 * list and getCount reads it, so the pager sees a new list once it is told the data changed.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.VideoSpecial;
import com.mobile.indiapp.utils.DimenUtils;

import java.util.List;

public class VideoSpecialPagerAdapter extends PagerAdapter {
   Context context;
   private RequestManager imageLoader;
   List<VideoSpecial> videos;

   public VideoSpecialPagerAdapter(Context context, RequestManager imageLoader) {
      this.context = context;
      this.imageLoader = imageLoader;
   }

   public void setVideos(List<VideoSpecial> videos) {
      this.videos = videos;
   }

   @Override
   public int getCount() {
      return this.videos != null && !this.videos.isEmpty()?this.videos.size():0;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // The view itself is the page key, which isViewFromObject compares by identity.
      ImageView imageView = this.createImageView(position);
      container.addView(imageView);
      return imageView;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Pages are dropped rather than reused; the next instantiateItem builds a new view and
      // starts a new load.
      container.removeView((ImageView)object);
   }

   private ImageView createImageView(int position) {
      ImageView imageView = new ImageView(this.context);
      // A 5dp right margin between pages.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      params.rightMargin = DimenUtils.dp2px(this.context, 5.0F);
      imageView.setLayoutParams(params);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // Requires the list to be set and the position to be within it; getCount stays zero while
      // the list is null or empty.
      this.imageLoader.asDrawable().load(this.videos.get(position).getImage()).apply(RequestOptions.placeholderOf(R.drawable.video_special_default_bg)).into(imageView);
      imageView.setOnClickListener(new VideoSpecialClickListener(this, position));
      return imageView;
   }
}
