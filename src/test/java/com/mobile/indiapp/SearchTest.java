/*
 * Exercises the search screen through its entry points: the home hot word banner,
 * SearchActivity.start followed by typed keywords, startWithKeyword sent to a search already
 * shown, and the back key. open builds SearchActivity with setup and settles, so results from the
 * content server are bound before any assertion. find, list and box read views out of the decor
 * view by text or id name. type sets the keyword and clicks the view matching "Search", then
 * settles, so each check after it sees the finished request.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.indiapp.activity.MainActivity;
import com.mobile.indiapp.activity.SearchActivity;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.download.core.DownloadTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home hot word, the keyword box, the corrected keyword header, back. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // Starts the content server only once per JVM, so calling it before every test is cheap.
        TestServer.start();
    }

    @Test
    public void homeHotWordBannerShowsMatchingAppsWhoseButtonDownloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        RecyclerView home = (RecyclerView) find(main, "list");
        // A RecyclerView binds only the rows near its visible area, so scrolling to the last item
        // is needed before the hot word banner can be found by its text.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        TestServer.settle();
        ((View) find(main, "Search: Chat").getParent()).performClick();
        // Clicking the banner's parent only records an intent; open builds the SearchActivity from
        // it.
        SearchActivity search = open(shadowOf(main).getNextStartedActivity()).get();

        // The banner's keyword is copied into the keyword box, and the results are limited to the
        // single matching app.
        assertEquals("Chat", box(search).getText().toString());
        assertNotNull(find(search, "Quick Chat"));
        assertEquals(1, list(search).getAdapter().getItemCount());
        // The first view named app_download_button is in the only result row; hasTask then finds a
        // task for that package.
        find(search, "app_download_button").performClick();
        TestServer.settle();
        assertTrue(hasTask("com.example.chat"));
    }

    @Test
    public void misspeltKeywordShowsCorrectionWhoseTapSearchesIt_emptyKeywordDoesNothing() throws Exception {
        // A plain Activity serves as the host, so the search is started from outside the app's own
        // screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(host);
        SearchActivity search = open(shadowOf(host).getNextStartedActivity()).get();
        type(search, "");
        assertEquals(0, list(search).getAdapter().getItemCount());
        // find returns null for any view that is not VISIBLE, so this passes whether the loading
        // view is gone or hidden.
        assertNull(find(search, "loading"));

        type(search, "Chta");
        // The header quotes the typed keyword, and the correction view offers the corrected word.
        assertEquals("No results for \"Chta\"", ((TextView) find(search, "header_text")).getText().toString());
        assertEquals("Did you mean Chat?", ((TextView) find(search, "correctKeywordView")).getText().toString());
        assertNotNull(find(search, "Quick Chat"));
        // The row under the header is list item 0, as wide as the list, and its tap opens that app.
        assertEquals(list(search).getWidth(), list(search).getChildAt(1).getWidth());
        list(search).getChildAt(1).performClick();
        // Tapping the app row starts a market details link carrying the app's package name.
        assertEquals("market://details?id=com.example.chat",
                shadowOf(search).getNextStartedActivity().getDataString());

        // Tapping the correction runs the search for the corrected word: the box takes the new
        // word and the no-results header is no longer visible.
        find(search, "correctKeywordView").performClick();
        TestServer.settle();
        assertEquals("Chat", box(search).getText().toString());
        assertNull(find(search, "header_text"));
        assertNotNull(find(search, "Quick Chat"));
    }

    @Test
    public void newHotWordReachesTheShownSearch() throws Exception {
        // The key_home_hot_word extra preloads the results for "Chat", the same as the home banner
        // route.
        ActivityController<SearchActivity> controller = open(new Intent(RuntimeEnvironment.getApplication(),
                SearchActivity.class).putExtra("key_home_hot_word", "Chat"));
        SearchActivity search = controller.get();
        // The shadow only records the intent; the test checks that the manifest declares single
        // top for SearchActivity, then delivers the intent with newIntent, which is what single
        // top does for the instance on top.
        SearchActivity.startWithKeyword(search, "Photo");
        Intent again = shadowOf(search).getNextStartedActivity();
        ActivityInfo info = search.getPackageManager().getActivityInfo(again.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        controller.newIntent(again);
        TestServer.settle();
        // The new keyword replaces the earlier one, and the earlier results are gone.
        assertEquals("Photo", box(search).getText().toString());
        assertNotNull(find(search, "Photo Studio"));
        assertNull(find(search, "Quick Chat"));
    }

    @Test
    public void backGoesHomeOnlyWhenSearchWasOpenedFromOutside() throws Exception {
        ActivityController<SearchActivity> alone = open(new Intent(RuntimeEnvironment.getApplication(),
                SearchActivity.class));
        // With no other activity built, back starts MainActivity.
        alone.get().onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(alone.get()).getNextStartedActivity().getComponent().getClassName());
        // Destroyed so that it no longer counts as an existing activity in the second case.
        alone.destroy();

        // An activity is created first, so this search sits above it; back then starts nothing.
        Robolectric.buildActivity(Activity.class).create();
        SearchActivity above = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).get();
        above.onBackPressed();
        assertNull(shadowOf(above).getNextStartedActivity());
    }

    private static ActivityController<SearchActivity> open(Intent intent) throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        TestServer.settle();
        return controller;
    }

    private static View find(Activity activity, String key) {
        return TestServer.find(activity.getWindow().getDecorView(), key);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) find(activity, "list");
    }

    private static EditText box(Activity activity) {
        // The EditText is the first child of the first child of list_box, so this breaks if that
        // layout's nesting changes.
        return (EditText) ((ViewGroup) ((ViewGroup) find(activity, "list_box")).getChildAt(0)).getChildAt(0);
    }

    /** Types the word in the keyword box and taps the Search button. */
    private static void type(Activity activity, String word) throws Exception {
        box(activity).setText(word);
        find(activity, "Search").performClick();
        TestServer.settle();
    }

    /**
     * Scans every download task for the package name and returns false when there are no tasks.
     */
    private static boolean hasTask(String packageName) {
        for (DownloadTaskInfo task : DownloadTaskManager.getInstance().getAllTasks()) {
            if (packageName.equals(task.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
