package com.mobile.indiapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.indiapp.activity.DiscoverStickerListActivity;
import com.mobile.indiapp.bean.StickerSpecial;
import com.mobile.indiapp.request.StickerSpecialRequest;

import java.util.List;

/**
 * The sticker specials by name; a tap opens that special's stickers.
 */
public class DiscoverStickerSpecialListFragment extends SpecialFragmentBase {
    private List<StickerSpecial> specials;

    public static DiscoverStickerSpecialListFragment newInstance() {
        return new DiscoverStickerSpecialListFragment();
    }

    @Override
    protected void setupList() {
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setPadding(32, 32, 32, 32);
                view.setTextSize(18);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final StickerSpecial special = specials.get(position);
                ((TextView) holder.itemView).setText(special.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscoverStickerListActivity.startWithSpecial(getActivity(), special, "Album");
                    }
                });
            }

            @Override
            public int getItemCount() {
                return specials == null ? 0 : specials.size();
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        StickerSpecialRequest.createRequest(this).sendRequest();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void showData(Object output) {
        specials = (List<StickerSpecial>) output;
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
