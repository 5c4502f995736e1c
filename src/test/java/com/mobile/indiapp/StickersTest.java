/*
 * Checks the sticker screens. A special opens its grid, a sticker in the grid opens a detail
 * pager, and each start mode of the grid shows its own stickers. started takes the next activity
 * intent recorded on the application, and launch builds the class that intent names, then settles
 * so the server's stickers are bound. shownIds reads the grid's contents through the detail intent
 * that tapping the first sticker produces.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mobile.indiapp.activity.DiscoverStickerListActivity;
import com.mobile.indiapp.bean.Sticker;
import com.mobile.indiapp.bean.StickerCategory;
import com.mobile.indiapp.bean.StickerSpecial;
import com.mobile.indiapp.navigation.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        TestServer.settle();
        return controller;
    }

    private static RecyclerView grid(Activity activity) {
        // The grid is the RecyclerView with id list.
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /** Taps the sticker at that position; the detail screen's intent. */
    private static Intent tapSticker(Activity activity, int position) {
        ((ViewGroup) grid(activity).getChildAt(position)).getChildAt(0).performClick();
        return started();
    }

    /** The ids of the shown stickers, as the detail screen gets them. */
    private static String shownIds(Activity activity) {
        // The detail intent carries the grid's whole list in the "sticker_list" extra, whichever
        // sticker was tapped.
        ArrayList<Sticker> stickers = tapSticker(activity, 0).getParcelableArrayListExtra("sticker_list");
        String ids = "";
        for (Sticker sticker : stickers) {
            // Ids are joined with no separator, so stickers with ids 4, 5 and 6 give "456".
            ids += sticker.id;
        }
        return ids;
    }

    @Test
    public void specialsOpenTheirGridAndAStickerOpensItsDetail() throws Exception {
        Navigator.open(RuntimeEnvironment.getApplication(), "nineapps://DiscoverStickerSpecial");
        Activity specials = launch(started()).get();
        assertNotNull(TestServer.find(TestServer.root(specials), "Smiles"));
        // Tapping the Festivals special records the intent for its grid, which started then
        // returns.
        TestServer.find(TestServer.root(specials), "Festivals").performClick();

        Activity list = launch(started()).get();
        // The grid has three columns and shows three stickers.
        assertEquals(3, ((GridLayoutManager) grid(list).getLayoutManager()).getSpanCount());
        assertEquals(3, grid(list).getChildCount());
        Intent detail = tapSticker(list, 1);
        FragmentActivity screen = (FragmentActivity) launch(detail).get();
        // The pager is the root view of the fragment in R.id.content.
        ViewPager pager = (ViewPager) screen.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on the tapped position, 1, out of three pages.
        assertEquals(1, pager.getCurrentItem());
        // Tapping position 0 of the same grid again lists the same three stickers.
        assertEquals("456", shownIds(list));
    }

    @Test
    public void gridShowsTheStickersOfItsInput() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverStickerListActivity.startByMode(host, "Hot");
        // The Hot mode shows all six stickers, with ids 1 to 6.
        assertEquals("123456", shownIds(launch(started()).get()));

        StickerCategory category = new StickerCategory();
        category.id = 2;
        category.name = "Festive";
        DiscoverStickerListActivity.startWithCategory(host, category, "Hot");
        ActivityController<? extends Activity> controller = launch(started());
        // Category 2 narrows the grid to stickers 3, 4 and 5.
        assertEquals("345", shownIds(controller.get()));

        StickerSpecial special = new StickerSpecial();
        special.id = 1;
        special.name = "Smiles";
        DiscoverStickerListActivity.startWithSpecial(host, special, "Hot");
        // The special's intent is delivered to the existing activity instead of building a new
        // one, and after settling the grid shows special 1's stickers.
        controller.newIntent(started());
        TestServer.settle();
        assertEquals("123", shownIds(controller.get()));
    }
}
