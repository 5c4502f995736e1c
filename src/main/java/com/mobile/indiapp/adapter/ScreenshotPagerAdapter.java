/*
 * Pages through screenshot URLs in a ViewPager, one PhotoView page per URL. instantiateItem only
 * inflates and attaches an empty page; the image is loaded in setPrimaryItem, for the page in
 * front, through Glide into a ScreenshotImageTarget. destroyItem clears the drawable before
 * detaching the page, and a tap on any photo triggers back navigation on the fragment's activity.
 */
package com.mobile.indiapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.fragment.ScreenshotsFragment;
import com.mobile.indiapp.utils.LogUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ScreenshotPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
   ScreenshotsFragment fragment;
   private RequestManager imageLoader;
   private List<String> imageUrls;

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      return this.createPageView(container, position);
   }

   public ScreenshotPagerAdapter(ScreenshotsFragment fragment, List<String> imageUrls, RequestManager imageLoader) {
      this.fragment = fragment;
      this.imageUrls = imageUrls;
      this.imageLoader = imageLoader;
   }

   @Override
   public int getCount() {
      return this.imageUrls != null && !this.imageUrls.isEmpty()?this.imageUrls.size():0;
   }

   /**
    * The page is added to the container here, matching the removeView in destroyItem; the returned
    * view is the key isViewFromObject compares by identity.
    */
   public View createPageView(ViewGroup container, int position) {
      View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_screenshot, container, false);
      container.addView(view);
      return view;
   }

   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // The pager may call this for the same page on several passes, and each call starts a new
      // load of its image.
      View view = (View)object;
      if(view != null) {
         PhotoView photoView = (PhotoView)view.findViewById(R.id.screenshot_photo);
         photoView.setOnPhotoTapListener(this);
         this.imageLoader.asDrawable().load(this.imageUrls.get(position)).apply(RequestOptions.placeholderOf(R.drawable.screenshot_default_bg)).into(new ScreenshotImageTarget(this, photoView, photoView));
      }

   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      LogUtils.debug("Wallpapers", "destroyItem position" + position);
      ((PhotoView)((View)object).findViewById(R.id.screenshot_photo)).setImageDrawable(null);
      container.removeView((View)object);
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   @Override
   public int getItemPosition(Object object) {
      // Every page is recreated on notifyDataSetChanged.
      return POSITION_NONE;
   }

   @Override
   public void onPhotoTap(View view, float x, float y) {
      // Tapping the photo behaves like the back key on the fragment's activity.
      this.fragment.activity.onBackPressed();
   }
}
