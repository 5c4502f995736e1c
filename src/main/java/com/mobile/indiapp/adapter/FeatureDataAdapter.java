/*
 * Turns a FeatureData list of home items into RecyclerView rows. computeViewType maps each item's
 * type to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the item's matching field to whichever holder class it finds. The
 * category set through setCategory decides the banner and group style numbers the holders receive,
 * so it has to be set before holders are created or bound. Positions with no item, or with an item
 * whose form is not handled, get a placeholder view that is never bound.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.FeatureData;
import com.mobile.indiapp.bean.HomeDataItem;
import com.mobile.indiapp.holder.AgilityHolder;
import com.mobile.indiapp.holder.GroupBannerHolder;
import com.mobile.indiapp.holder.ImageBannerHolder;
import com.mobile.indiapp.holder.MyAppHolder;
import com.mobile.indiapp.holder.SpecialHolder;

public class FeatureDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private RequestManager glide;
	private LayoutInflater inflater;

	// data
	private FeatureData featureData;

    /**
     * Read when holders are created and bound. Holders built before a later setCategory call keep
     * the style they were built with, and setCategory itself does not refresh the list.
     */
    private String category;

	public FeatureDataAdapter(Context context,
			RequestManager glide) {
		this.inflater = LayoutInflater.from(context);
		this.glide = glide;

		this.context = context;
	}


    public void setCategory(String category){
        this.category = category;
    }

	/**
	 * A null argument is ignored, so the previous data stays on screen; otherwise every row is
	 * redrawn.
	 */
	public void setFeatureData(FeatureData featureData) {
		if (featureData != null) {
			this.featureData = featureData;
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns null when there is no data or the position is at or past the end of the item list.
	 * That is the case for the extra last row counted by getItemCount.
	 */
	public HomeDataItem getItem(int position) {
		HomeDataItem item = null;
		if (featureData != null && featureData.items != null
				&& position < featureData.items.size()) {
			item = featureData.items.get(position);
		}
		return item;
	}

	@Override
	public int getItemCount() {
		int itemCount = 0;
		if (featureData != null && featureData.items != null) {
			// One row more than there are items. For example, with 3 items the count is 4, and
			// position 3 has no item, so it becomes a placeholder row.
			itemCount = 1 + featureData.items.size();
		}
		return itemCount;
	}

	@Override
	public int getItemViewType(int position) {
		return computeViewType(position);
	}

	private int computeViewType(int position) {
		// Any value other than 1 to 5 falls through to the placeholder branch of
		// onCreateViewHolder.
		int viewType = -1; // Invalid viewType.

		HomeDataItem item = getItem(position);
		if (item != null) {
			int type = item.type;
			if (type == 1) {
				viewType = 1;
			} else if (type == 2) {
				viewType = 2;
			} else if (type == 5) {
				// A type 5 item without a bannerGroup keeps -1 and is shown as a placeholder.
				if (item.bannerGroup != null) {
					viewType = 3;
				}
			} else if (type == 13) {
				viewType = 4;
			}else if(type == 11){
                viewType =5;
            }
		}
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each view type gets its own layout. The banner, group banner and agility holders receive
		// the category's banner style, while the special holder receives the category string
		// itself.
		if (viewType == 1) {
			View view = inflater.inflate(R.layout.home_item_layout, parent,
					false);

			return new SpecialHolder(context,
                    view, glide, category);
		} else if (viewType == 2) {
			View view = inflater.inflate(R.layout.item_home_image_banner,
					parent, false);

			return new ImageBannerHolder(context,view,
                    glide, getBannerStyle());
		} else if (viewType == 3) {
			View view = inflater.inflate(R.layout.home_group_banner_item,
					parent, false);
			return new GroupBannerHolder(context, view, glide, getBannerStyle());
		} else if (viewType == 4) {
			View view = inflater.inflate(R.layout.home_agility_layout, parent,
					false);
			return new AgilityHolder(context, view,
                    glide, getBannerStyle());
		}else if(viewType == 5){
            View view = inflater.inflate(R.layout.myapp_item_layout,parent,false);
            return new MyAppHolder(context,view,glide);
        }

		return new PlaceholderViewHolder(inflater.inflate(
				R.layout.home_placeholder_view, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HomeDataItem item = getItem(position);
		// Dispatch is by holder class rather than by view type; the placeholder matches no branch
		// and stays empty.
		if (item != null) {
            if(holder instanceof SpecialHolder) {
                ((SpecialHolder) holder).bind(item.special, position);
            }else if(holder instanceof ImageBannerHolder){
                ((ImageBannerHolder)holder).bind(item.banner, position);
            }else if( holder instanceof GroupBannerHolder){
                ((GroupBannerHolder)holder).bind(item.bannerGroup, position);
            }else if(holder instanceof AgilityHolder){
                ((AgilityHolder) holder).bind(item.agility, position);
            }else if(holder instanceof MyAppHolder){
                ((MyAppHolder)holder).bind(getGroupStyle(),item.special,position);
            }
		}
	}

	static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
		public PlaceholderViewHolder(View view) {
			super(view);
		}
	}


    /**
     * Maps the category to a style number: "app" gives 2, "game" gives 3, and anything else,
     * including null, gives 0.
     */
    private int getBannerStyle(){
        int bannerStyle = 0;
        if("app".equals(category)){
            bannerStyle = 2;
        }else if("game".equals(category)){
            bannerStyle = 3;
        }
        return bannerStyle;
    }

    /**
     * "app" gives 3, "game" gives 4, and anything else gives 0. Only MyAppHolder receives this
     * value, and only at bind time.
     */
    private int getGroupStyle(){
        int groupStyle = 0;
        if("app".equals(category)){
            groupStyle = 3;
        }else if("game".equals(category)){
            groupStyle = 4;
        }
        return groupStyle;
    }
}
