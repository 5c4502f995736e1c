/*
 * Lists wallpaper feature groups as rows whose image height is half the screen width. Each row
 * shows the group's name, picture and picture count, and a tap opens the list screen for that
 * group with its id. createItemViewHolder creates the rows and bindItem fills them from the list
 * given to the constructor.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mobile.indiapp.R;
import com.mobile.indiapp.activity.WallpaperSpeciasListActivity;
import com.mobile.indiapp.bean.WallpaperFeature;
import com.mobile.indiapp.utils.DimenUtils;

import java.util.List;

public class WallpaperFeatureAdapter extends RecyclerView.Adapter {

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ItemViewHolder) holder, position);

	}

	Context context;
	/**
	 * Computed once in the constructor, so a 1080 px wide screen gives 540 px. It does not follow
	 * later changes in width.
	 */
	private int imageHeight;
	private RequestManager glide;
	private List<WallpaperFeature> features;
    String pageName;

	public WallpaperFeatureAdapter(Context context, List<WallpaperFeature> f, RequestManager glide) {
		this.context = context;
		this.features = f;
		this.glide = glide;

		this.imageHeight = DimenUtils.getScreenWidth(context) / 2;
	}

    public void setPageName(String pageName){
        this.pageName = pageName;
    }

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_wallpaper_feature, null);
		ItemViewHolder vh = new ItemViewHolder(itemView);
		return vh;
	}

	public void bindItem(ItemViewHolder holder, final int position) {
		// The first row gets 8 dp of top padding and the others 1 dp, which leaves a thin gap
		// between rows; each side gets 0.5 dp.
		if (position == 0) {
			holder.itemView.setPadding(
					DimenUtils.dp2px(context, 0.5f),
					DimenUtils.dp2px(context, 8),
					DimenUtils.dp2px(context, 0.5f), 0);
		} else {
			holder.itemView.setPadding(
					DimenUtils.dp2px(context, 0.5f),
					DimenUtils.dp2px(context, 1),
					DimenUtils.dp2px(context, 0.5f), 0);
		}
		// The cast requires the image view to sit in a FrameLayout. The height is set again on
		// every bind because holders are reused.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
		lp.height = imageHeight;
		holder.imageView.setLayoutParams(lp);

		final WallpaperFeature f = this.features.get(position);
		holder.nameView.setText(f.getName());
		glide.asDrawable()
                .load(f.getPictureUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_feature_default))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(holder.imageView);
		// Shown with a P suffix, so a count of 24 reads 24P.
		holder.numView.setText(f.getCount() + "P");
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						WallpaperSpeciasListActivity.class);
				// The list screen receives the group id under the special_id key.
				intent.putExtra("special_id", f.getId());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null or empty list gives 0 rows.
		return this.features == null ? 0
				: (this.features.isEmpty() ? 0 : this.features.size());
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.image)
		ImageView imageView;
		@Bind(R.id.name)
		TextView nameView;
		@Bind(R.id.num)
		TextView numView;

		/**
		 * ButterKnife fills the three annotated fields from the inflated row.
		 */
		public ItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}
}
