package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mobile.indiapp.activity.WallpaperCategoryActivity;
import com.mobile.indiapp.activity.WallpaperSpeciasListActivity;
import com.mobile.indiapp.bean.Wallpaper;
import com.mobile.indiapp.fragment.WallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Test
    public void featuresGridAndDetailShowTheServersWallpapers() throws Exception {
        TestServer.start();
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperCategoryActivity.start(any, "menu");
        Activity features = VideosTest.launch(shadowOf(any).getNextStartedActivity());
        for (String shown : new String[]{"Nature", "13P", "Cars", "3P"}) {
            assertNotNull(shown, VideosTest.find(features, shown));
        }
        RecyclerView list = (RecyclerView) VideosTest.find(features, "list");
        Activity grid = VideosTest.tap(features, list.getChildAt(0));
        assertEquals(WallpaperSpeciasListActivity.class, grid.getClass());
        assertEquals(1, grid.getIntent().getIntExtra("special_id", 0));

        // each image of the second row opens that very wallpaper, with the list to page through
        RecyclerView rows = (RecyclerView) VideosTest.find(grid, "list");
        String[] names = {"River", "Desert", "Beach"};
        int[] images = {R.id.image_first, R.id.image_second, R.id.image_third};
        Activity detail = null;
        for (int i = 0; i < 3; i++) {
            detail = VideosTest.tap(grid, rows.getChildAt(1).findViewById(images[i]));
            ArrayList<Wallpaper> wallpapers = detail.getIntent().getParcelableArrayListExtra("intent_list");
            int position = detail.getIntent().getIntExtra("intent_position", -1);
            assertEquals(3 + i, position);
            assertEquals(names[i], wallpapers.get(position).name);
        }
        ViewPager pager = (ViewPager) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentById(R.id.content).getView();
        assertEquals(5, pager.getCurrentItem());
        assertEquals(13, pager.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void gridLoadsTheNextPageAtTheEndUntilAnEmptyPage() throws Exception {
        TestServer.start();
        Intent intent = new Intent().setClassName("com.mobile.indiapp", WallpaperSpeciasListActivity.class.getName())
                .putExtra("special_id", 1);
        FragmentActivity grid = (FragmentActivity) VideosTest.launch(intent);
        WallpaperFragment fragment = (WallpaperFragment) grid.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView rows = (RecyclerView) VideosTest.find(grid, "list");
        assertEquals(1, fragment.getPageNum());
        for (int i = 0; i < 3; i++) {
            rows.scrollBy(0, 10000);
            TestServer.settle();
        }
        assertEquals(2, fragment.getPageNum());
        assertEquals(5, rows.getAdapter().getItemCount());
        View lastRow = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.image_second).getVisibility());
        View last = lastRow.findViewById(R.id.image_first);
        Activity detail = VideosTest.tap(grid, last);
        assertEquals(13, detail.getIntent().getParcelableArrayListExtra("intent_list").size());
        assertEquals(2, detail.getIntent().getIntExtra("intent_page_num", 0));
        assertEquals(12, detail.getIntent().getIntExtra("intent_position", -1));
    }
}
