/*
 * Builds home list rows in the same way as the feature adapter, but from a plain list with exactly
 * one row per item. It adds two row kinds for type 12 items: a variety with varietyType 1 becomes
 * a VarietyHolder on the image banner layout, and varietyType 2 becomes a VideoHolder. Banner-like
 * holders always get style 1 and MyAppHolder always gets group style 2, instead of values derived
 * from a category. View type 0 marks an item with no handled form and yields an unbound
 * placeholder.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.HomeDataItem;
import com.mobile.indiapp.bean.Variety;
import com.mobile.indiapp.holder.AgilityHolder;
import com.mobile.indiapp.holder.GroupBannerHolder;
import com.mobile.indiapp.holder.ImageBannerHolder;
import com.mobile.indiapp.holder.MyAppHolder;
import com.mobile.indiapp.holder.RankingHolder;
import com.mobile.indiapp.holder.VarietyHolder;
import com.mobile.indiapp.holder.VideoHolder;

import java.util.List;

public class HomeDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private RequestManager glide;
	private LayoutInflater inflater;

	// data
	private List<HomeDataItem> items;

	public HomeDataAdapter(Context context,
			RequestManager glide) {

		this.inflater = LayoutInflater.from(context);
		this.glide = glide;

		this.context = context;
	}

	/**
	 * Null is ignored; otherwise the given list is kept and every row is redrawn.
	 */
	public void setItems(List<HomeDataItem> items) {
		if (items != null) {
			this.items = items;			
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns null when no list is set or the position is at or past the list end.
	 */
	public HomeDataItem getItem(int position) {
		HomeDataItem item = null;
		if (items != null && position < items.size()) {
			item = items.get(position);
		}
		return item;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		return computeViewType(position);
	}

	private int computeViewType(int position) {
		// No handled type produces 0, so it lands in the placeholder branch of onCreateViewHolder.
		int viewType = 0; // Invalid viewType.

		HomeDataItem item = getItem(position);
		if (item != null) {
			int type = item.type;
			if (type == 1) {
				viewType = 1;
			} else if (type == 2) {
				viewType = 2;
			} else if (type == 5) {
				// Without a bannerGroup, a type 5 item stays at 0 and shows as a placeholder.
				if (item.bannerGroup != null) {
					viewType = 3;
				}
			} else if (type == 13) {
				viewType = 4;
			}  else if (type == 11) {
				viewType = 5;
			} else if (type == 12) {
				// Type 12 splits on the variety kind, and a missing variety or any other
				// varietyType leaves 0. For example, varietyType 2 gives 6, which
				// onCreateViewHolder turns into a VideoHolder.
				Variety variety = item.variety;
				if (variety != null) {
					if (variety.varietyType == 1) {
						viewType = 7;
					} else if (variety.varietyType == 2) {
						viewType = 6;
					}
				}
			}
		}
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 1 rows use RankingHolder here, and it binds item.special as SpecialHolder does in
		// the feature adapter.
		if (viewType == 1) {
			View view = inflater.inflate(R.layout.ranking_item_layout, parent,
					false);

			return new RankingHolder(context,
                    view, glide);	
		} else if (viewType == 2) {
			View view = inflater.inflate(R.layout.item_home_image_banner,
					parent, false);

			return new ImageBannerHolder(context, view,
                    glide,  1);
		} else if (viewType == 3) {
			View view = inflater.inflate(R.layout.home_group_banner_item,
					parent, false);
			return new GroupBannerHolder(context, view, glide,  1);
		} else if (viewType == 4) {
			View view = inflater.inflate(R.layout.home_agility_layout, parent,
					false);
			return new AgilityHolder(context, view,
                    glide, 1);
		} else if (viewType == 6) {
			View view = inflater.inflate(R.layout.video_item_layout, parent,
					false);			
			return new VideoHolder(context, view,
					glide);
		} else if (viewType == 7) {
			// Variety rows reuse the image banner layout but get their own holder class.
			View view = inflater.inflate(R.layout.item_home_image_banner, parent,
					false);
			return new VarietyHolder(context, view, glide);
		} else if (viewType == 5) {
			View view = inflater.inflate(R.layout.myapp_item_layout, parent,
                    false);
            return new MyAppHolder(context,view,glide);
		}

		return new PlaceholderViewHolder(inflater.inflate(
				R.layout.home_placeholder_view, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HomeDataItem item = getItem(position);
		if (item != null) {
            // Matching is by holder class. VideoHolder binds no item data, and the placeholder
            // matches no branch.
            if(holder instanceof RankingHolder) {
                ((RankingHolder) holder).bind(item.special, position);
            }else if(holder instanceof ImageBannerHolder){
                ((ImageBannerHolder)holder).bind(item.banner, position);
            }else if( holder instanceof GroupBannerHolder){
                ((GroupBannerHolder)holder).bind(item.bannerGroup, position);
            }else if(holder instanceof AgilityHolder){
                ((AgilityHolder) holder).bind(item.agility, position);
            }else if(holder instanceof MyAppHolder){
                ((MyAppHolder)holder).bind(2, item.special,position);
            }else if(holder instanceof VideoHolder){
                ((VideoHolder)holder).bind();
            }else if(holder instanceof VarietyHolder){
                ((VarietyHolder)holder).bind(item.variety);
            }			
		}
	}

	static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
		public PlaceholderViewHolder(View view) {
			super(view);
		}
	}
}
