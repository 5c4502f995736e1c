/*
 * Supplies an image-only RecyclerView banner: getItemCount reports a fixed count whenever there
 * are URLs, and each position is folded back onto the URL list by remainder. The constructor also
 * builds imageTags from a semicolon-separated string, one tag per image. Binding loads the bitmap
 * through Glide into a BannerImageTarget and attaches a BannerClickListener carrying the folded
 * index. The RecyclerView callbacks cast to BannerViewHolder, so only holders created by this
 * adapter may be passed in.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BannerAdapter extends RecyclerView.Adapter {
   Context context;
   private RequestManager imageLoader;
   ArrayList<String> imageTags;
   ArrayList<String> imageUrls;
   int itemWidth;

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createBannerViewHolder(parent, viewType);
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      // The cast selects the BannerViewHolder overload; without it this call would resolve to this
      // same method and recurse.
      this.onViewRecycled((BannerAdapter.BannerViewHolder)holder);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindBannerItem((BannerAdapter.BannerViewHolder)holder, position);
   }

   public BannerAdapter(Context context, RequestManager imageLoader, ArrayList<String> imageUrls, String tags) {
      this.context = context;
      this.imageLoader = imageLoader;
      this.imageUrls = imageUrls;
      // 192dp converted to pixels for the current screen density.
      this.itemWidth = DimenUtils.dp2px(this.context, 192.0F);
      if(!TextUtils.isEmpty(tags)) {
         // Example: "a;;c" with three URLs gives tags a, the second URL and c after the fallback;
         // String.split drops trailing empty strings, so "a;b;" yields only two tags.
         String[] parts = tags.split(";");
         if(parts.length != 0) {
            this.imageTags = new ArrayList<>(Arrays.asList(parts));
            int size = this.imageUrls.size();
            // When the counts differ, the tags are kept as split with no fallback; when tags is
            // empty, imageTags stays null.
            if(this.imageTags.size() == size) {
               // Empty tags fall back to the matching image URL
               for(int i = 0; i < size; ++i) {
                  if(TextUtils.isEmpty(this.imageTags.get(i))) {
                     this.imageTags.set(i, this.imageUrls.get(i));
                  }
               }
            }
         }
      }

   }

   public BannerAdapter.BannerViewHolder createBannerViewHolder(ViewGroup parent, int viewType) {
      // Inflated without a parent, so layout parameters declared on the XML root are not applied.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, null);
      return new BannerAdapter.BannerViewHolder(view);
   }

   // Large fixed count lets the banner scroll endlessly
   @Override
   public int getItemCount() {
      int count;
      if(this.imageUrls == null || this.imageUrls.isEmpty()) {
         count = 0;
      } else {
         count = 1000;
      }

      return count;
   }

   public void bindBannerItem(BannerAdapter.BannerViewHolder holder, int position) {
      // Example: with 3 URLs, position 7 becomes 1; the click listener receives this folded index,
      // not the adapter position.
      position %= this.imageUrls.size();
      this.imageLoader.asBitmap().load(this.imageUrls.get(position)).apply(RequestOptions.placeholderOf(R.drawable.banner_default_bg)).into(new BannerImageTarget(this, holder));
      holder.itemView.setOnClickListener(new BannerClickListener(this, position));
   }

   public void onViewRecycled(BannerAdapter.BannerViewHolder holder) {
      super.onViewRecycled(holder);
   }

   class BannerViewHolder extends RecyclerView.ViewHolder {
      ImageView image;

      public BannerViewHolder(View view) {
         super(view);
         this.image = (ImageView)view.findViewById(R.id.banner_image);
      }
   }
}
