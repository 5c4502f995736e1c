/*
 * Tests start MainActivity through a launcher intent, a link or a new intent. They check the
 * selected pager page, Stat log counts, the update dialog, drawer actions and downloads. start()
 * always starts TestServer, builds and sets up the activity, then settles, and keeps the
 * controller and activity in ctrl and main for later taps and new intents. tap() finds a view by
 * key through TestServer.target and settles afterwards, and stats() counts Stat log lines that
 * contain a key.
 */
package com.mobile.indiapp;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;

import com.appsflyer.AppsFlyerProperties;
import com.mobile.indiapp.activity.AboutActivity;
import com.mobile.indiapp.activity.MainActivity;
import com.mobile.indiapp.activity.SettingActivity;
import com.mobile.indiapp.adapter.MainPagerAdapter;
import com.mobile.indiapp.ads.AdsConfig;
import com.mobile.indiapp.download.core.DownloadTaskManager;
import com.mobile.indiapp.fragment.MenuFragment;
import com.mobile.indiapp.fragment.SpecialFragmentBase;
import com.mobile.indiapp.navigation.Navigator;
import com.mobile.indiapp.utils.PrefUtils;
import com.mobile.indiapp.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * ctrl and main are replaced by every launch or link, so helpers always act on the most recent
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Listed in pager order, so an index here is the expected pager item.
     */
    private static final String[] TITLES = {"Home", "Apps", "Games", "Tools"};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> ctrl;
    private MainActivity main;

    private void start(Intent intent) throws Exception {
        TestServer.start();
        ctrl = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = ctrl.get();
        TestServer.settle();
    }

    private void launch() throws Exception {
        // A launcher intent aimed at MainActivity, as the home screen would send it.
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class));
    }

    private void link(String url) throws Exception {
        // Navigator starts an activity for the URL; that captured intent then launches
        // MainActivity.
        Navigator.open(app, url);
        start(next());
    }

    private void tap(String key) throws Exception {
        TestServer.target(TestServer.root(main), key).performClick();
        TestServer.settle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.mainViewPager);
    }

    private int stats(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    private long downloaded(String pkg) throws Exception {
        // Settles up to 50 times until the task for the package has a local path, then returns the
        // file size in bytes.
        for (int i = 0; i < 50 && DownloadTaskManager.getInstance().getTask(pkg).getLocalPath() == null; i++) {
            TestServer.settle();
        }
        return new File(DownloadTaskManager.getInstance().getTask(pkg).getLocalPath()).length();
    }

    @Test
    public void launcherStartShowsTabsPagerAndMenu() throws Exception {
        launch();
        for (String title : TITLES) {
            assertNotNull(TestServer.find(main.findViewById(R.id.navigationBar), title));
        }
        assertEquals(0, pager().getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.menu_container) instanceof MenuFragment);
        // Launch logs this key exactly once.
        assertEquals(1, stats("6_0_0_0_0"));
        // Launch creates the downloads folder in the app's files directory.
        assertTrue(new File(app.getFilesDir(), "downloads").isDirectory());
    }

    @Test
    public void tabTapsSwitchPageReportAndSaveAdvertiserIdOnceSet() throws Exception {
        // An empty advertiserId must not be reported.
        AppsFlyerProperties.getInstance().set("advertiserId", "");
        launch();
        tap("Later");
        // Keys are indexed by tab. Walking from Tools down to Home makes every tap change page.
        // Home's key counts 2 because launch already logged it once.
        String[] keys = {"6_0_0_0_0", "6_2_0_0_", "6_3_0_0_", "7_7_0_0_0"};
        for (int i = 3; i >= 0; i--) {
            tap(TITLES[i]);
            assertEquals(i, pager().getCurrentItem());
            assertEquals(i == 0 ? 2 : 1, stats(keys[i]));
        }
        assertEquals(0, stats("189_0_0_0_0"));
        // Once set, the next tab taps report it once only and copy it into AdsConfig.
        AppsFlyerProperties.getInstance().set("advertiserId", "ad-1");
        tap("Apps");
        tap("Games");
        assertEquals(1, stats("advertiserId=ad-1"));
        assertEquals("ad-1", AdsConfig.advertiserId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void linksSelectTabHandIntentToFragmentAndDownload() throws Exception {
        link("nineapps://Main/games");
        // The games link selects page 2 and marks the Games tab selected.
        assertEquals(2, pager().getCurrentItem());
        assertTrue(TestServer.find(main.findViewById(R.id.navigationBar), "Games").isSelected());
        final Intent[] got = new Intent[1];
        // Reflection puts a stub fragment for page 1 into the adapter's cache, wrapped in a
        // SoftReference like the cache's own entries. The stub records any intent it is handed.
        Field cache = MainPagerAdapter.class.getDeclaredField("fragmentCache");
        cache.setAccessible(true);
        ((SparseArray<Object>) cache.get(pager().getAdapter())).put(1, new SoftReference<Object>(
                new SpecialFragmentBase() {
                    @Override
                    public void handleNewIntent(Intent intent) {
                        got[0] = intent;
                    }
                }));
        Intent apps = new Intent(app, MainActivity.class).setData(Uri.parse("nineapps://Main/apps"));
        // A new intent for the apps link must switch to page 1 and reach the page's fragment as
        // the same object.
        ctrl.newIntent(apps);
        TestServer.settle();
        assertEquals(1, pager().getCurrentItem());
        assertSame(apps, got[0]);

        // A download link with a relative file URL queues the package. The file fetched from
        // TestServer must have the expected size.
        link("nineapps://download?package=com.example.pool&url=file/pool-master-40.apk&name=Pool");
        assertEquals(360448, downloaded("com.example.pool"));
    }

    @Test
    public void updateCheckShowsDialogAtMostDailyAndDownloads() throws Exception {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        // The dialog text gives the new version and its size.
        assertNotNull(TestServer.find(TestServer.root(main), "Version 2.0 is available (0.3 MB)."));
        tap("Update");
        // Update closes the dialog and downloads the app's own package.
        assertFalse(dialog.isShowing());
        assertEquals(262144, downloaded(app.getPackageName()));
        // A second launch right after must not show another dialog.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // A last-check time 25 hours back makes the next launch show a new dialog.
        PrefUtils.putLong(app, "key_check_update_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        launch();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        dialog = ShadowDialog.getLatestDialog();
        // Neither the manual check in Settings nor a later launch with the time reset to 0 brings
        // up a dialog newer than the one kept above.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.find(settings.getWindow().getDecorView(), "Check for updates").performClick();
        PrefUtils.putLong(app, "key_check_update_time", 0);
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNewerVersionNoDialog() throws Exception {
        // With the installed versionCode raised to 2 the check finds nothing newer. It still
        // stores its check time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PrefUtils.getLong(app, "key_check_update_time", 0) > 0);
    }

    @Test
    public void drawerMenuRowsDoTheirActions() throws Exception {
        launch();
        tap("Later");
        // The user icon opens the drawer holding the menu fragment.
        tap("user_icon");
        TestServer.frames(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(
                main.findViewById(R.id.menu_container)));
        tap("About");
        assertTrue(next().getComponent().getClassName().endsWith("AboutActivity"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNotNull(TestServer.find(about.getWindow().getDecorView(), "App Store\nVersion 1.0"));
        tap("Rate us");
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        tap("Terms of service");
        assertTrue(app.getPackageManager().resolveActivity(next(), 0x10000).activityInfo.name
                .endsWith("CommonWebViewActivity"));
        tap("Feedback");
        // The started intent wraps the mail intent in EXTRA_INTENT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback (source 4)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        tap("Share");
        assertEquals(Intent.ACTION_SEND, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap("Settings");
        assertTrue(next().getComponent().getClassName().endsWith("SettingActivity"));
        // A nested folder is created so the clear has something to remove.
        assertTrue(new File(app.getCacheDir(), "x/y").mkdirs());
        tap("Clear cache");
        // The confirmation dialog's OK runs the clear and closes the dialog, leaving the cache
        // folder empty.
        tap("OK");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, app.getCacheDir().list().length);
    }
}
