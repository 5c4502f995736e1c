/*
 * Shows search results as a RecyclerView list of app rows, with a header row in front when the
 * result is of type 2. setResult stores the result and the source number and decides whether the
 * header exists. getItemCount, getItemViewType and bindItem all read that flag, so with a header
 * every app row's data index is its position minus one. App rows show the icon, texts and download
 * button, tag downloads with a statistics key picked from the source and the result type, and
 * report taps to the item click listener. The header shows the keyword and, when one exists, a
 * corrected keyword the user can tap.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.bean.SearchResult;
import com.mobile.indiapp.utils.ContextUtils;
import com.mobile.indiapp.widget.DownloadButton;

import java.util.HashMap;

public class SearchAdapter extends RecyclerView.Adapter {

	/**
	 * One holder class serves both row kinds; only the fields for its own kind are filled and the
	 * rest stay null.
	 */
	public static final class SearchViewHolder extends RecyclerView.ViewHolder {
		// Item views.
		@Bind(R.id.app_icon)
		ImageView mAppIcon;
		@Bind(R.id.app_name)
		TextView mAppName;
		@Bind(R.id.app_download_button)
		DownloadButton mAppDownload;
		@Bind(R.id.app_download_num)
		TextView mAppDownloadNum;
		@Bind(R.id.app_rating)
		TextView mAppRating;
		@Bind(R.id.app_size)
		TextView mAppSize;
		@Bind(R.id.publish_version)
		TextView mAppVersion;

		// header views for type 2
		TextView headerView;
		TextView correctKeywordView;

		/**
		 * type true binds the app-row fields through ButterKnife; false fills only the two header
		 * views by id.
		 */
		public SearchViewHolder(View view, boolean type) {
			super(view);
			if (type) {
				ButterKnife.bind(this, view);

			} else {
				headerView = (TextView) view.findViewById(R.id.header_text);
				correctKeywordView = (TextView) view.findViewById(
						R.id.correctKeywordView);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createSearchViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((SearchViewHolder) holder, position);

	}

	private Context context;
	private RequestManager glide;
	private LayoutInflater inflater;
	/**
	 * True only for type 2 results; it adds the header row and offsets the data positions by one.
	 */
	private boolean hasHeader = false;

	/**
	 * Read once from the app_icon_padding dimension and used as the rounded-corner radius of the
	 * icons.
	 */
	private final int iconPadding;

	OnItemClickListener itemClickListener;

	/**
	 * Set with each result. It selects the statistics key family and is passed on with item
	 * clicks.
	 */
	int source;

	private String keyword = "";
	OnKeywordChangeListener keywordListener;
	SearchResult searchResult;

	public SearchAdapter(Context context, RequestManager glide) {
		this.context = context;
		this.glide = glide;
		this.inflater = LayoutInflater.from(context);

		this.iconPadding = (int) context.getResources().getDimension(
				R.dimen.app_icon_padding);
	}

	public SearchViewHolder createSearchViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = null;
		SearchViewHolder vh = null;
		// Only view type 1 gets the app layout; 0 and any other value get the header layout.
		if (1 == viewType) {
			itemView = inflater.inflate(R.layout.item_app, parent, false);
			vh = new SearchViewHolder(itemView, true);
		} else {
			itemView = inflater.inflate(R.layout.header_search, parent, false);
			vh = new SearchViewHolder(itemView, false);
		}
		return vh;
	}

	/**
	 * Stops without binding when the context is no longer valid or no result is set. With a
	 * header, position 0 is the header and, for example, position 3 binds list entry 2.
	 */
	public void bindItem(SearchViewHolder holder, final int position) {
		if (!ContextUtils.isValid(context)) {
			return;
		}
		int type = getItemViewType(position);

		if (this.searchResult == null) {
			return;
		}

		if (!hasHeader) {
			bindAppItem(holder, position);
		} else {
			if (type == 0) {
				bindKeywordHeader(holder);
			} else {
				bindAppItem(holder, position - 1);
			}
		}
	}

	private void bindKeywordHeader(SearchViewHolder viewHolder) {

		viewHolder.headerView.setText(String.format(context.getResources()
				.getString(R.string.search_result_number), keyword));
		// The correction line is hidden when there is no corrected keyword, so a reused header
		// does not keep showing an old one.
		if (!TextUtils.isEmpty(searchResult.correctKeyWord)) {
			// 设置纠错的关键字
			viewHolder.correctKeywordView.setVisibility(View.VISIBLE);
			viewHolder.correctKeywordView.setText(Html.fromHtml(String.format(
					context.getResources().getString(R.string.did_you_mean),
					searchResult.correctKeyWord)));

			viewHolder.correctKeywordView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The tap only reports the corrected keyword; running the new search is left
					// to the listener.
					if (keywordListener != null)
						keywordListener
								.onKeywordChanged(searchResult.correctKeyWord);
				}
			});
		} else {
			viewHolder.correctKeywordView.setVisibility(View.GONE);
		}
	}

	private void bindAppItem(final SearchViewHolder vh, final int position) {

		// position is already a list index here; a null entry leaves the row as it was.
		final AppDetails ad = searchResult.getList().get(position);
		if (ad == null)
			return;

		if (!TextUtils.isEmpty(ad.getIcon())) {
			glide.asDrawable()
					.load(ad.getIcon())
					.apply(RequestOptions.placeholderOf(R.drawable.ic_app_default)
							.centerCrop(context)
							.optionalTransform(context,
									new RoundedCorners(context, this.iconPadding)))
					.into(vh.mAppIcon);
		}

		vh.mAppVersion
				.setText(context.getResources().getString(
						R.string.publish_version, ad.getVersionName()));
		vh.mAppName.setText(ad.getTitle());
		vh.mAppSize.setText(ad.getSize());
		// The score is halved for display, so 9 shows as 4.5.
		vh.mAppRating.setText(String.valueOf(ad.getRateScore() / 2.0F));

		String statKey = null;
		// Each source value has its own key family, and a source outside 1 to 4 leaves the key
		// null. For example, source 1 with a type 1 result and a non-recommended app gives
		// 8_2_1_1_0.
		if (source == 2) {
			statKey = chooseStatKey("8_1_1_1_0", "8_1_2_0_0", "8_1_1_2_0", ad);
		} else if (source == 1) {
			statKey = chooseStatKey("8_2_1_1_0", "8_2_2_0_0", "8_2_1_2_0", ad);
		} else if (source == 3) {
			statKey = chooseStatKey("8_3_1_1_0", "8_3_2_0_0", "8_3_1_2_0", ad);
		} else if (source == 4) {
			statKey = chooseStatKey("8_5_1_1_0", "8_5_2_0_0", "8_5_1_2_0", ad);
		}
		// The current keyword is sent along with the download statistics.
		HashMap<String, String> extraStatParams = new HashMap<String, String>();
		extraStatParams.put("keyword", this.keyword);
		vh.mAppDownload.bindApp(ad, statKey, extraStatParams);
		vh.mAppDownloadNum.setText(ad.getDownloadCount());

		// The click reports the list index rather than the adapter position, together with the
		// parent list and the source.
		vh.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(vh.itemView,
							(ViewGroup) vh.itemView.getParent(), ad, position,
							source);
				}
			}
		});

	}

	/**
	 * Picks one of the three keys by result type. Type 1 gives the third key for recommended apps
	 * and the first otherwise, type 2 gives the second, and any other type gives null.
	 */
	private String chooseStatKey(String statKey_1, String statKey_2,
			String statKey_3, AppDetails ad) {
		String statKey = null;
		if (1 == searchResult.getType()) {
			if (AppDetails.isRecommendApp(ad)) {
				statKey = statKey_3;
			} else {
				statKey = statKey_1;
			}
		} else if (2 == searchResult.getType()) {
			statKey = statKey_2;
		}

		return statKey;
	}

	@Override
	public int getItemCount() {
		int count = 0;

		// A null list gives 0 rows even when a header is expected, so the header never shows on
		// its own.
		if (this.searchResult != null) {
			if (!hasHeader) {
				count = searchResult.getList() == null ? 0 : searchResult
						.getList().size();

			} else {
				count = searchResult.getList() == null ? 0 : searchResult
						.getList().size() + 1;
			}
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 with a header is type 0; every other position is an app row.
		if (hasHeader && position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Null results are ignored and the previous state is kept. The source and header flag change
	 * with the result before the refresh, so the keyword should be set first for the header to
	 * show it.
	 */
	public void setResult(SearchResult sr, int source) {
		if (sr != null) {
			this.source = source;
			this.searchResult = sr;
			this.hasHeader = searchResult.getType() == 2;
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not refresh the list; the new keyword appears at the next bind.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setKeywordListener(OnKeywordChangeListener keywordListener) {
		this.keywordListener = keywordListener;
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public static interface OnItemClickListener {
		void onItemClick(View view, ViewGroup parent, AppDetails ad, int pos,
				int source);
	}

	public static interface OnKeywordChangeListener {
		void onKeywordChanged(String newKeyword);
	}
}
