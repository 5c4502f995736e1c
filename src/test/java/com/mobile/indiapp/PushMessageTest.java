/*
 * Tests put PushMessage2 messages on screen through ScreenMessageActivity.start, then build the
 * activity from the intent that call started. Each test checks the card drawn for a message type
 * and what its buttons start. Fake packages are installed with an icon, the active network is
 * switched between Wi-Fi and mobile, and the main looper is idled by explicit durations to reach
 * delayed actions. Stat log lines and PrefUtils values record what was shown, closed and counted.
 * UpdateManager is a shared singleton, so its update list carries state that the update-card paths
 * depend on.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.indiapp.activity.ScreenMessageActivity;
import com.mobile.indiapp.bean.PushMessage2;
import com.mobile.indiapp.download.core.DownloadTaskManager;
import com.mobile.indiapp.manager.UpdateManager;
import com.mobile.indiapp.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared singleton: updates loaded in one test stay unless cleared.
     */
    private final UpdateManager updates = UpdateManager.getInstance();

    @Test
    public void updateCard() throws Exception {
        TestServer.start();
        // Three installed packages: the app itself at version 0, chat at 30 and photo at 1.
        install(app.getPackageName(), 0);
        install("com.example.chat", 30);
        install("com.example.photo", 1);
        network(ConnectivityManager.TYPE_WIFI);
        // Settles up to 50 times until the refresh has filled the update list.
        updates.refresh(app);
        for (int i = 0; i < 50 && updates.getUpdateList().isEmpty(); i++) TestServer.settle();
        ScreenMessageActivity a = show(msg("6")).get();
        // Showing message 7 stores status 1 under a key carrying its id.
        assertEquals(1, PrefUtils.getInt(app, "push_status_7", 0));
        // saved: only chat is one version behind, 524288 - 524288 / 3
        assertEquals("Update 3 apps and save 350 kB", text(a, R.id.tv_app_des));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_icon)).getDrawable());
        // Update queues the downloads, opens the download manager and closes the card.
        assertEquals("DownloadManagerActivity", screen(tap(a, R.id.btn_update)));
        assertNotNull(DownloadTaskManager.getInstance().getTask("com.example.photo"));
        assertTrue(a.isFinishing());

        // On mobile data the card gives only a count and hides the Update button.
        network(ConnectivityManager.TYPE_MOBILE);
        a = show(msg("6")).get();
        assertEquals("3 apps can be updated", text(a, R.id.tv_app_des));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_update).getVisibility());
        assertNull(tap(a, R.id.tv_app_des)); // the card body: nothing for type 6
        assertFalse(a.isFinishing());
    }

    @Test
    public void pictureCard() {
        // Chat is installed, so the card offers an update rather than a download.
        install("com.example.chat", 30);
        PushMessage2 m = msg("12");
        m.rate = "6";
        m.fileSize = "5 MB";
        m.newVersionContent = "file/quick-chat-31.apk";
        ScreenMessageActivity a = show(m).get();
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rating)).getRating(), 0); // 6 -> 8 -> 4 stars
        assertEquals("Update", text(a, R.id.btn_download2));
        // The start is delayed: nothing at 199 ms, MainActivity at 200 ms.
        a.findViewById(R.id.btn_download2).performClick();
        idle(199);
        assertNull(next());
        idle(1);
        assertEquals("MainActivity", screen(next()));
        assertNotNull(DownloadTaskManager.getInstance().getTask("com.example.chat"));
        assertTrue(a.isFinishing());

        // Type 4 aimed at an uninstalled package offers a download.
        m.type = "4";
        m.targetContent = "com.example.none";
        a = show(m).get();
        assertEquals("Download", text(a, R.id.btn_download2));
        assertEquals("DownloadManagerActivity", screen(tap(a, R.id.btn_download2)));
        // The tap starts only the download manager.
        assertNull(next());

        // With no rating the app info row is hidden, and a web link makes the main button open it.
        m.rate = null;
        m.newVersionContent = "http://localhost/news";
        a = show(m).get();
        assertEquals(View.GONE, a.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("21_0_0_2_2", tap(a, R.id.btn_download).getStringExtra("logF")); // the web page

        // A type 3 message with a nineapps link hides the download button.
        m.type = "3";
        m.specialType = 2;
        m.newVersionContent = "nineapps://SpecialDetails?id=5";
        a = show(m).get();
        assertEquals(View.GONE, a.findViewById(R.id.btn_download2).getVisibility());
        assertEquals("22_1_com.example.none_2_2", tap(a, R.id.btn_download).getStringExtra("logF"));

        // For type 13, tapping the card body opens a screen told it came from the lockscreen.
        m.type = "13";
        a = show(m).get();
        assertEquals("lockscreen", tap(a, R.id.tv_title).getStringExtra("key_from_where")); // the card body
        assertTrue(a.isFinishing());

        m.type = "5";
        // Type 5 closes as soon as it is set up.
        assertTrue(show(m).get().isFinishing());
    }

    @Test
    public void bigPictureCard() throws Exception {
        PushMessage2 m = msg("10");
        m.bigPicUrl = "http://localhost/big.png";
        m.newVersionContent = "nineapps://Main/games";
        // The big picture is cached under images/ in the files directory, named by the URL's
        // hashCode, so the card shows it without fetching.
        File file = new File(app.getFilesDir(), "images/" + m.bigPicUrl.hashCode());
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file); // the cached big picture
        Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ScreenMessageActivity a = show(m).get();
        assertNotNull(((ImageView) a.findViewById(R.id.iv)).getDrawable());
        // Tapping the picture opens its link as the intent data.
        assertEquals(m.newVersionContent, tap(a, R.id.iv).getDataString());
        assertTrue(a.isFinishing());

        m.type = "6"; // the update card wins: with no updates it closes
        // Cleared so type 6 finds no updates.
        updates.getUpdateList().clear();
        assertTrue(show(m).get().isFinishing());
    }

    @Test
    public void closeCounting() {
        for (int i = 1; i <= 6; i++) {
            ScreenMessageActivity a = show(msg("4")).get();
            // Closes alternate between the close button (even i) and the white area (odd i). Every
            // close adds 1 to the stored count.
            a.findViewById(i % 2 == 0 ? R.id.rl_close : R.id.rl_white_area).performClick();
            assertTrue(a.isFinishing());
            assertEquals(i, PrefUtils.getInt(app, "key_screen_close_count", 0));
            // The 71_1 key is logged once, when the count reaches 5, and not again at 6.
            assertEquals(i < 5 ? 0 : 1, statCount("71_1_0_2_0"));
        }
        // Every close logs the 71_0 key.
        assertEquals(6, statCount("71_0_0_2_0"));
        // A download tap resets the close count to 0.
        show(msg("4")).get().findViewById(R.id.btn_download).performClick();
        assertEquals(0, PrefUtils.getInt(app, "key_screen_close_count", 0));
    }

    @Test
    public void closesItself() {
        // The card closes itself five minutes after it is shown.
        long end = SystemClock.uptimeMillis() + 5 * 60 * 1000;
        ActivityController<ScreenMessageActivity> c = show(msg("4"));
        // Back is consumed and does not close the card.
        assertTrue(c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(end - 1 - SystemClock.uptimeMillis());
        assertFalse(c.get().isFinishing());
        idle(100);
        assertTrue(c.get().isFinishing());

        // While paused, the close-system-dialogs broadcast is ignored; once resumed it closes the
        // card.
        c = show(msg("4")).pause();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle(0);
        assertFalse(c.get().isFinishing());
        c.resume();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle(0);
        assertTrue(c.get().isFinishing());

        // With no message in the intent the activity finishes at once.
        assertTrue(Robolectric.buildActivity(ScreenMessageActivity.class, new Intent()).setup().get().isFinishing());
    }

    private PushMessage2 msg(String type) {
        PushMessage2 m = new PushMessage2();
        // Id 7 and the chat target are the defaults every test edits.
        m.id = 7;
        m.type = type;
        m.targetContent = "com.example.chat";
        return m;
    }

    private ActivityController<ScreenMessageActivity> show(PushMessage2 m) {
        ScreenMessageActivity.start(app, m);
        // Rebuilt from the intent ScreenMessageActivity.start produced, so extras pass the same
        // way they would on a device.
        return Robolectric.buildActivity(ScreenMessageActivity.class, next()).setup();
    }

    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The green icon gives icon views a drawable to show.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xff00ff00));
    }

    private void network(int type) {
        shadowOf(app.getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps the view (or the card body around a text), waits 200 ms. */
    private Intent tap(Activity a, int id) {
        View v = a.findViewById(id);
        (v.isClickable() ? v : (View) v.getParent()).performClick();
        idle(200);
        return next();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent i) {
        // Drops ".activity." (10 characters), so ".activity.DownloadManagerActivity" becomes
        // "DownloadManagerActivity".
        return i.getComponent().getShortClassName().substring(10);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int statCount(String key) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) n += item.msg.contains(key) ? 1 : 0;
        return n;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
