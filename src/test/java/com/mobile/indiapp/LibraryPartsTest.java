/*
 * Exercises standalone adapters and widgets, each in a fresh FragmentActivity made by setUp. Each
 * test drives one part through the calls a host screen would make. list() hosts an adapter in a
 * RecyclerView set as the content view, and TestServer.settle lets pending binds and requests
 * finish before assertions. Taps are either plain performClick or, for touch-handling views, a
 * real down/up pair from tap(). app() and song() build minimal beans with predictable names and
 * links.
 */
package com.mobile.indiapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.mobile.indiapp.adapter.*;
import com.mobile.indiapp.bean.*;
import com.mobile.indiapp.download.*;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.fragment.ScreenshotsFragment;
import com.mobile.indiapp.manager.UpdateManager;
import com.mobile.indiapp.service.MusicService;
import com.mobile.indiapp.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.*;

import uk.co.senab.photoview.PhotoView;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The library parts: the components no screen hosts yet. Each test is the part's example (README, "Library parts"). */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Recreated before every test, so no test sees another's views.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void appSelectAdapter() {
        // com.example.old is installed with no update entry. The app's own package gets an update,
        // and com.example.new is not installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.old";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        UpdateManager.getInstance().getUpdateMap().put("com.mobile.indiapp", new AppUpdateBean());
        final List<Integer> heard = new ArrayList<>();
        AppSelectAdapter adapter = new AppSelectAdapter(activity, Glide.with(activity),
                new AppSelectAdapter.SelectionListener() {
                    public void onSelectionChanged(SparseArray<AppDetails> checkedApps) {
                        heard.add(checkedApps.size());
                    }
                }, 11, null, new HashMap<String, String>());
        adapter.updateApps(asList(app("com.example.new"), app("com.mobile.indiapp"), app("com.example.old")));
        MustHaveView row0 = (MustHaveView) adapter.getView(0, null, null);
        CheckBox box1 = ((MustHaveView) adapter.getView(1, null, null)).getCheckBox();
        MustHaveView row2 = (MustHaveView) adapter.getView(2, null, null);
        // installed without an update: disabled, unchecked
        assertTrue(row0.getCheckBox().isChecked() && box1.isChecked() && box1.isEnabled());
        assertFalse(row2.getCheckBox().isChecked() || row2.getCheckBox().isEnabled());
        // Notifications from the initial state are dropped.
        heard.clear();
        // Unchecking row 0 leaves one app checked. The click on disabled row 2 changes nothing, so
        // exactly one size, 1, is heard.
        row0.performClick();
        row2.performClick();
        assertEquals(asList(1), heard);
        // Progress for com.example.new reaches row 0, shown as "40%".
        adapter.updateProgress(new DownloadTaskInfo("k", 0, "com.example.new", "", ""), 1, 40);
        assertEquals("40%", ((TextView) row0.findViewById(R.id.list_app_progress_text)).getText());
        // row2 recycled for the app with an update: enabled, deaf to its former app's progress
        assertTrue(((MustHaveView) adapter.getView(1, row2, null)).getCheckBox().isEnabled());
        adapter.updateProgress(new DownloadTaskInfo("k", 0, "com.example.old", "", ""), 1, 7);
        assertNotEquals("7%", ((TextView) row2.findViewById(R.id.list_app_progress_text)).getText());
    }

    @Test
    public void relatedAppsAdapter() throws Exception {
        RelatedAppsAdapter adapter = new RelatedAppsAdapter(activity, Glide.with(activity));
        // Hosted in a RecyclerView so rows are created and bound during settle.
        RecyclerView list = list(adapter);
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "detail");
        adapter.updateApps(asList(app("a"), app("b")), "related", params);
        TestServer.settle();
        // TabsTest.texts collects the app_name texts from the list's rows in order.
        assertEquals(asList("a", "b"), TabsTest.texts(list, "app_name"));
        TestServer.find(list, "app_download_button").performClick();
        List<ShadowLog.LogItem> stats = ShadowLog.getLogsForTag("Stat");
        // The latest Stat line must name the source package and the params map given to
        // updateApps.
        assertEquals("10010 related source=a target=null params={from=detail}", stats.get(stats.size() - 1).msg);
    }

    @Test
    public void screenshotsFragment() throws Exception {
        TestServer.start();
        // The server is started so the image URL built from server_url can load.
        String image = activity.getString(R.string.server_url) + "image/placeholder.png";
        ScreenshotsFragment fragment = new ScreenshotsFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("screenshots", new ArrayList<>(asList(image, image, image)));
        // Position 1 picks the page shown first, which the pager must report.
        args.putInt("position", 1);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestServer.settle();
        ViewPager pager = (ViewPager) fragment.getView();
        assertEquals(1, pager.getCurrentItem());
        // The pager holds neighbouring pages as children, so only a page whose photo has a
        // drawable is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            PhotoView photo = (PhotoView) pager.getChildAt(i).findViewById(R.id.screenshot_photo);
            if (photo.getDrawable() != null) tap(photo); // the shown page
        }
        // Tapping the shown photo finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullDownTextSpinnerView() throws Exception {
        // Built with null attributes and placed as the content view so its popup has a window to
        // anchor to.
        PullDownTextSpinnerView spinner = new PullDownTextSpinnerView(activity, null);
        activity.setContentView(spinner);
        spinner.setText(new String[] {"Newest", "Hottest"});
        // Stays -1 unless the listener fires.
        final int[] picked = {-1};
        spinner.setOnItemMenuClickListener(new PullDownTextSpinnerView.OnItemSelectedListener() {
            public void onItemSelected(int position) {
                picked[0] = position;
            }
        });
        TestServer.settle();
        spinner.performClick();
        // The popup that the click opened, taken from the application's shadow.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) popup.getContentView();
        // Choosing item 1 must report position 1, put its text in the spinner and close the popup.
        items.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
        assertEquals("Hottest", ((TextView) spinner.findViewById(R.id.textView)).getText());
        assertFalse(popup.isShowing());
    }

    @Test
    public void musicDownloadedAdapter() throws Exception {
        MusicInfoBean saved = song(1), online = song(2);
        // An empty file at the path the download factory gives for a type-4 task marks song 1 as
        // saved; song 2 has none.
        File file = new File(DownloadFileUtils.getFilePath(DownloadTaskFactory.createTask(4, saved, 0)));
        file.getParentFile().mkdirs();
        file.createNewFile();
        MusicDownloadedAdapter adapter = new MusicDownloadedAdapter(activity);
        RecyclerView list = list(adapter);
        adapter.setSongs(asList(saved, online));
        TestServer.settle();
        list.getChildAt(0).performClick();
        // A saved song plays from its local file path.
        assertEquals(file.getAbsolutePath(), nextService().getStringArrayExtra(MusicService.EXTRA_PATH)[0]);
        list.getChildAt(1).performClick();
        // A song with no file plays from its downloadUrl.
        assertEquals(online.downloadUrl, nextService().getStringArrayExtra(MusicService.EXTRA_PATH)[0]);
        // Marking song2 as playing makes the next tap on its row send ACTION_PAUSE. The static
        // state is reset right after the click.
        MusicService.playState = 2;
        MusicService.songKey = "song2";
        list.getChildAt(1).performClick();
        MusicService.playState = 0;
        assertEquals(MusicService.ACTION_PAUSE, nextService().getAction());
    }

    private RecyclerView list(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    private Intent nextService() {
        return shadowOf(activity.getApplication()).getNextStartedService();
    }

    /**
     * Sends a real down and up at the view's centre, 50 ms apart. It then waits 500 ms and settles
     * before returning.
     */
    private static void tap(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        SystemClock.sleep(500);
        TestServer.settle();
    }

    /**
     * Title equals the package name, so rows can be found by their text; the download address is a
     * relative server path.
     */
    private static AppDetails app(String packageName) {
        AppDetails app = new AppDetails();
        app.packageName = packageName;
        app.title = packageName;
        app.downloadAddress = "file/none.apk";
        return app;
    }

    /**
     * publishId is "song" plus the id, the form MusicService.songKey is compared with in
     * musicDownloadedAdapter.
     */
    private static MusicInfoBean song(int id) {
        MusicInfoBean song = new MusicInfoBean();
        song.id = id;
        song.publishId = "song" + id;
        song.downloadUrl = "http://localhost/song" + id + ".mp3";
        return song;
    }
}
