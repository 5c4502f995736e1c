/*
 * Lists the sticker specials as plain text rows added to listBox; tapping one starts
 * DiscoverStickerListActivity with that special and the "Album" label.
 */
package com.mobile.indiapp.fragment;

import android.view.View;
import android.widget.TextView;

import com.mobile.indiapp.activity.DiscoverStickerListActivity;
import com.mobile.indiapp.bean.StickerSpecial;
import com.mobile.indiapp.request.StickerSpecialRequest;

import java.util.List;

/**
 * The sticker specials by name; a tap opens that special's stickers.
 */
public class DiscoverStickerSpecialListFragment extends SpecialFragmentBase {

    public static DiscoverStickerSpecialListFragment newInstance() {
        return new DiscoverStickerSpecialListFragment();
    }

    @Override
    protected void loadData() {
        StickerSpecialRequest.createRequest(this).sendRequest();
    }

    @Override
    protected void showData(Object output) {
        for (final StickerSpecial special : (List<StickerSpecial>) output) {
            TextView view = new TextView(getActivity());
            // The padding is in raw pixels, not dp.
            view.setPadding(32, 32, 32, 32);
            view.setText(special.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverStickerListActivity.startWithSpecial(getActivity(), special, "Album");
                }
            });
            // Inserts before the current last child, which keeps that child at the end; for
            // example, with one child present, the specials go in at indexes 0, 1, 2 in list
            // order.
            listBox.addView(view, listBox.getChildCount() - 1);
        }
    }
}
