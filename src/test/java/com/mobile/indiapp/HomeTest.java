/*
 * Robolectric tests drive the Home tab against TestServer and reduce what appears to comparable
 * strings: tab titles, row holder class names and the screen each tap starts. TestServer.start
 * runs before the activity or fragment is built, and TestServer.settle runs after it, so the home
 * data has arrived before any view is read. open() clicks a view and turns the next started
 * activity into a short text, find() locates the header in the view tree, and icon() picks a tab's
 * big icon. The tall h2000dp qualifier lets the list lay out every row as a child, which the
 * row-name string depends on.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.indiapp.activity.MainActivity;
import com.mobile.indiapp.adapter.BannerAdapter;
import com.mobile.indiapp.adapter.HomeDataAdapter;
import com.mobile.indiapp.bean.HeadAgility;
import com.mobile.indiapp.bean.HomeDataItem;
import com.mobile.indiapp.fragment.HomeFragment;
import com.mobile.indiapp.widget.HomeTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab (HomeFragment, HomeDataAdapter rows, HomeTabLayout header). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {
    /**
     * Both open() and the adapters built here use this application; open() reads the started
     * activity through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsTheServerRowsAndHeaderAndTapsOpenTheirScreens() throws Exception {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        // Depth-first search from the decor view; the first HomeTabLayout found is the header.
        ViewGroup tabs = (ViewGroup) find(activity.getWindow().getDecorView(), HomeTabLayout.class);
        String shown = "";
        // Each of the five tabs adds its title and a comma, and with no scroll yet every small
        // icon must still be fully transparent.
        for (int i = 0; i < 5; i++) {
            shown += ((TextView) tabs.getChildAt(i).findViewById(R.id.home_tab_title)).getText() + ",";
            assertEquals(0f, tabs.getChildAt(i).findViewById(R.id.home_tab_small_icon).getAlpha(), 0);
        }
        // The header's parent also holds the list, and one level higher sits the loading view,
        // which must be gone once data is in.
        ViewGroup box = (ViewGroup) tabs.getParent();
        assertEquals(View.GONE, ((View) box.getParent()).findViewById(R.id.loading).getVisibility());
        RecyclerView list = (RecyclerView) box.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row holder's simple name with "Holder" replaced by a comma, so "RankingHolder"
            // becomes "Ranking,". The expected string is the five titles followed by eight row
            // types.
            shown += list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName().replace("Holder", ",");
        }
        assertEquals("Apps,Games,Top,Ringtones,Wallpapers,ImageBanner,Ranking,Agility,GroupBanner,MyApp,Variety,Video,ImageBanner,",
                shown);
        // Child 3 is the GroupBanner row; its inner horizontal list holds the banner cards.
        RecyclerView strip = (RecyclerView) list.getChildAt(3).findViewById(R.id.list);
        ViewGroup.LayoutParams image = strip.getChildAt(0).findViewById(R.id.banner_image).getLayoutParams();
        assertEquals(192, image.width); // BannerImageTarget: 192dp wide, the square image kept square
        assertEquals(192, image.height);

        // Big icon of the fourth tab ("Ringtones"); the result carries the short screen name and
        // the data_source or logF extra.
        assertEquals("DiscoverRingtoneList 55_4_0_5_0", open(icon(tabs, 3)));
        // The small icon is clickable even at alpha 0, and this link also brings a data URI into
        // the result.
        assertEquals("Main nineapps://Main/apps 55_1_0_5_0",
                open(tabs.getChildAt(0).findViewById(R.id.home_tab_small_icon)));
        // Child 0 is the first ImageBanner row; tapping its image opens a screen with no data or
        // extras.
        assertEquals("WallpaperCategory", open(list.getChildAt(0)));
        assertEquals("SpecialDetails editor_choice", open(list.getChildAt(1).findViewById(R.id.more)));
        // Second app cell inside the Agility row.
        assertEquals("DiscoverStickerSpecial",
                open(((ViewGroup) list.getChildAt(2).findViewById(R.id.apps)).getChildAt(1)));
        // Second card in the GroupBanner strip.
        assertEquals("SpecialDetails top_games", open(strip.getChildAt(1)));
        // Child 4 is the MyApp row and child 5 the Variety row.
        assertEquals("SpecialDetails must_have", open(list.getChildAt(4).findViewById(R.id.more)));
        assertEquals("DiscoverStickerSpecial", open(list.getChildAt(5)));
        // Child 6 is the Video row.
        assertEquals("DiscoverVideoList", open(list.getChildAt(6)));
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void loadingBirdShowsUntilTheHomeDataAnswersAndTheHeaderFollowsTheScroll() throws Exception {
        TestServer.start();
        // Hosts HomeFragment alone in a plain FragmentActivity. The short h480dp screen gives the
        // list room to scroll.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View loading = fragment.getView().findViewById(R.id.loading);
        // Before settle no answer has arrived, so the loading view still shows.
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestServer.settle();
        assertEquals(View.GONE, loading.getVisibility());
        // The header is the first child of list_box.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.list_box)).getChildAt(0);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list);
        // Scrolling half the header height must give the small icon an alpha of about 0.5. Alpha
        // follows scrolled distance over header height.
        list.scrollBy(0, tabs.getHeight() / 2);
        assertEquals(0.5f, tabs.getChildAt(1).findViewById(R.id.home_tab_small_icon).getAlpha(), 0.01f);
        // A further full header height (1.5 in total) must leave the small icon at 1, not above,
        // and the big icon at 0.
        list.scrollBy(0, tabs.getHeight());
        assertEquals(1f, tabs.getChildAt(1).findViewById(R.id.home_tab_small_icon).getAlpha(), 0);
        assertEquals(0f, tabs.getChildAt(1).findViewById(R.id.home_tab_big_icon).getAlpha(), 0);
        // Tab 1 moves up with the scroll while tab 0 keeps its place.
        assertTrue(tabs.getChildAt(1).getTranslationY() < 0 && tabs.getChildAt(0).getTranslationY() == 0);
    }

    @Test
    public void rowsTheAdapterCannotShowBecomePlaceholders() {
        // Gson's default lenient reader accepts the unquoted keys. The five items are type 99,
        // type 5, type 12 with no variety, and type 12 with varietyType 3 and then 2.
        List<HomeDataItem> items = new Gson().fromJson(
                "[{type:99},{type:5},{type:12},{type:12,variety:{varietyType:3}},{type:12,variety:{varietyType:2}}]",
                new TypeToken<List<HomeDataItem>>() { }.getType());
        HomeDataAdapter adapter = new HomeDataAdapter(app, Glide.with(app));
        adapter.setItems(items);
        for (int i = 0; i < 5; i++) {
            // A null parent is passed; each holder is made from the item's own view type and then
            // bound.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(null, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // The first four items become placeholders; only varietyType 2 yields a VideoHolder.
            assertEquals(i < 4 ? "PlaceholderViewHolder" : "VideoHolder", holder.getClass().getSimpleName());
        }
    }

    @Test
    public void headerTabsWithoutALinkDoNothingAndOtherLinksGoOut() {
        // A fresh layout with no head data: tapping tab 0 must start nothing.
        HomeTabLayout tabs = new HomeTabLayout(app);
        assertNull(open(icon(tabs, 0)));
        // Item 7 has an empty title and a web link; item 8 has neither.
        tabs.setHeadAgilitys(new Gson().<List<HeadAgility>>fromJson("[{id:7,title:'',content:'http://x/a'},{id:8}]",
                new TypeToken<List<HeadAgility>>() { }.getType()));
        // A later null does not clear the earlier list, as the taps below show.
        tabs.setHeadAgilitys(null);
        assertEquals("Mobile", ((TextView) tabs.findViewById(R.id.home_tab_title)).getText().toString());
        assertNull(open(icon(tabs, 1)));
        assertNull(open(icon(tabs, 2)));
        // A link intent with no component comes back from open() as its data string.
        assertEquals("http://x/a", open(icon(tabs, 0)));
        // The tap is logged under the Stat tag, and the first such entry must hold this key.
        assertTrue(ShadowLog.getLogsForTag("Stat").get(0).msg.contains("115_7_2_1_0"));
    }

    @Test
    public void bannerPositionsWrapOntoTheImagesAndEmptyTagsTakeTheImageUrl() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://x/1", "http://x/2", "http://x/3"));
        // Three images against tag strings of differing shape. Positions wrap onto the images: 3,
        // 4 and 5 map to images 0, 1 and 2.
        BannerAdapter fewTags = new BannerAdapter(app, Glide.with(app), urls, "nineapps://WallpaperCategory;;");
        BannerAdapter allTags = new BannerAdapter(app, Glide.with(app), urls, ";nineapps://Main/games;x");
        // Position 3 wraps to image 0, whose tag is the WallpaperCategory link.
        assertEquals("WallpaperCategory", tap(fewTags, 3));
        // Position 4 wraps to image 1, which gets no usable tag in this string.
        assertNull(tap(fewTags, 4));
        // An empty tag falls back to the image's own URL.
        assertEquals("http://x/1", tap(allTags, 0));
        assertEquals("Main nineapps://Main/games", tap(allTags, 4));
        // Position 5 lands on tag "x", which starts nothing.
        assertNull(tap(allTags, 5));
    }

    private String tap(BannerAdapter adapter, int position) {
        // A throwaway FrameLayout serves as the parent; the holder is bound to the given position
        // and its item view is clicked.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, position);
        return open(holder.itemView);
    }

    private static View icon(ViewGroup tabs, int tab) {
        return tabs.getChildAt(tab).findViewById(R.id.home_tab_big_icon);
    }

    /** The screen a tap on the view starts: short name, link, data_source or logF; null for none. */
    private String open(View view) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started.
        view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return null;
        if (next.getComponent() == null) return next.getDataString();
        // For example ".activity.DiscoverRingtoneListActivity" becomes "DiscoverRingtoneList".
        String s = next.getComponent().getShortClassName().replace(".activity.", "").replace("Activity", "");
        if (next.getData() != null) s += " " + next.getData();
        // data_source is preferred; logF is read only when data_source is absent.
        return next.getExtras() == null ? s
                : s + " " + next.getExtras().getString("data_source", next.getExtras().getString("logF"));
    }

    private static View find(View view, Class<?> type) {
        // Depth-first: returns the view itself on a match, otherwise the first match among its
        // children, otherwise null.
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
