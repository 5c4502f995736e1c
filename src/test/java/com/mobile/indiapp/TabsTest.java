/*
 * Checks the main screen's Apps, Games and Tools tabs, and the special details screen, against the
 * content server's data. setUp builds a MainActivity for each test and settles. tab clicks a tab
 * label, settles, and returns the view of the fragment whose class is exactly the given type.
 * texts collects TextView texts by id name depth first, so every expected list is in layout order.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.TextView;

import com.mobile.indiapp.activity.*;
import com.mobile.indiapp.fragment.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.net.*;
import java.util.*;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Apps, Games and Tools tabs, and a special's details. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Built again in each setUp, so no tab state carries over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
    }

    @Test
    public void appsAndGamesTabsShowTheFeatureDataOfTheirCategory() throws Exception {
        View apps = tab("Apps", AppsFragment.class);
        // Only the first two titles are compared, the special's heading and the name of its list.
        assertEquals(asList("Must-have", "Must-have Apps"), texts(apps, "title").subList(0, 2));
        assertEquals(asList("Quick Chat", "Photo Studio", "Fast Browser"), texts(apps, "app_name"));
        View games = tab("Games", GamesFragment.class);
        assertEquals(asList("Candy Match", "Rail Runner", "Pool Master"), texts(games, "app_name"));
    }

    @Test
    public void toolsTabShowsTopThreeInTheHeaderThenTheRest() throws Exception {
        ViewGroup list = (ViewGroup) TestServer.find(tab("Tools", ToolsFragment.class), "list");
        // The Tools list has two children: a header holding the top three apps, and a row holding
        // the rest.
        assertEquals(2, list.getChildCount());
        assertEquals(asList("App Store", "Phone Cleaner", "Flashlight"), texts(list.getChildAt(0), "app_name"));
        assertEquals(asList("File Share"), texts(list.getChildAt(1), "app_name"));
    }

    @Test
    public void moreOfASpecialOpensItsApps() throws Exception {
        // Clicks the first visible view whose id name is "more", which belongs to the first
        // special.
        TestServer.find(tab("Apps", AppsFragment.class), "more").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The special is identified to the details screen by the "data_source" extra.
        assertEquals("must_have", intent.getStringExtra("data_source"));
        View details = open(intent);
        assertEquals(asList("Quick Chat", "Photo Studio", "Fast Browser", "Video Player", "File Share"),
                texts(details, "app_name"));
    }

    @Test
    public void unknownSpecialEndsLoadingWithNoRows() throws Exception {
        View details = open(new Intent(main, SpecialDetailsActivity.class).putExtra("data_source", "none"));
        // Even on a failed request the loading view ends GONE, and the list has no rows.
        assertEquals(View.GONE, details.findViewById(R.id.loading).getVisibility());
        assertEquals(0, ((ViewGroup) TestServer.find(details, "list")).getChildCount());
        URL url = new URL(details.getContext().getString(R.string.server_url) + "apps?source=none");
        // Asks the server directly to confirm it answers 404 for this source, so the empty list
        // comes from that response.
        assertEquals(404, ((HttpURLConnection) url.openConnection()).getResponseCode());
    }

    private View tab(String name, Class<?> type) throws Exception {
        TestServer.find(main.getWindow().getDecorView(), name).performClick();
        TestServer.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Classes are compared exactly, so a subclass of the requested fragment does not
            // match.
            if (f.getClass() == type) return f.getView();
        }
        // Null when no fragment of that class has been added.
        return null;
    }

    private static View open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(SpecialDetailsActivity.class, intent).setup().get();
        TestServer.settle();
        return activity.getWindow().getDecorView();
    }

    /** Texts of the TextViews with that id name, in order. */
    static List<String> texts(View view, String idName) {
        List<String> out = new ArrayList<>();
        // idName returns "" when the id has no resource name, so views without a name never match
        // a non-empty idName.
        if (view instanceof TextView && idName.equals(TestServer.idName(view))) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), idName));
            }
        }
        return out;
    }
}
