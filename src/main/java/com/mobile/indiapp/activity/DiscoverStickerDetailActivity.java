/*
 * Shows the sticker detail screen by wrapping a DiscoverStickerDetailFragment. start packs the
 * sticker type, the source tag, the sticker list and the selected position into extras. onCreate
 * passes those extras unchanged as the fragment's arguments and places the fragment in the content
 * container.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.Sticker;
import com.mobile.indiapp.fragment.DiscoverStickerDetailFragment;
import com.mobile.indiapp.utils.AppUtils;

import java.util.ArrayList;

/**
 * sticker detail activity.
 *
 */
public class DiscoverStickerDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        DiscoverStickerDetailFragment fragment = DiscoverStickerDetailFragment.newInstance();

        fragment.setArguments(AppUtils.getIntentExtras(getIntent()));

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }

    /**
     * page entrance to sticker detail
     */
    public static void start(Context context, String type, String from, ArrayList<Sticker> stickerList, int position) {
        Intent intent = new Intent(context, DiscoverStickerDetailActivity.class);
        Bundle bundle = new Bundle();
        // These four keys travel unchanged into the fragment's arguments through onCreate, so they
        // are the names under which the fragment receives the type, source, list and position.
        bundle.putString("sticker_type", type);
        bundle.putString("logF", from);
        bundle.putParcelableArrayList("sticker_list", stickerList);
        bundle.putInt("sticker_position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
