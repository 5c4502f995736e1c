/*
 * Robolectric tests that drive the app against a local test server. Screens are built,
 * TestServer.settle lets pending work finish, views are found by a string through TestServer.find,
 * and download tasks are polled through DownloadCenter. Fake installs and package broadcasts go
 * through the shadow package manager and the application, so install buttons can be seen switching
 * between Install and Open.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.indiapp.activity.AppUpdateActivity;
import com.mobile.indiapp.activity.DownloadManagerActivity;
import com.mobile.indiapp.activity.MainActivity;
import com.mobile.indiapp.bean.AppDetails;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.manager.DownloadCenter;
import com.mobile.indiapp.widget.InstallerButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** Downloads: a row's download button fetches the file; the download list installs it, then opens it. */
    @Test
    public void downloadThenInstallThenOpen() throws Exception {
        TestServer.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling lets the main screen's loads finish before the download list is created and the
        // app row is searched for.
        TestServer.settle();
        Activity list = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        View name = TestServer.find(main.getWindow().getDecorView(), "Quick Chat");
        // Climbs two parents from the name text to its row, then finds the download button inside
        // that row.
        TestServer.find((View) name.getParent().getParent(), "app_download_button").performClick();
        DownloadTaskInfo task = waitEnd("com.example.chat");
        // 524288 bytes is 512 KiB, the size the server is expected to send for this app.
        assertEquals(524288, new File(task.getLocalPath()).length());
        View root = list.getWindow().getDecorView();
        // The row text joins name and status with a newline, and the install button is the row's
        // second child.
        ViewGroup row = (ViewGroup) TestServer.find(root, "Quick Chat\nDone  100%").getParent();
        View button = row.getChildAt(1);
        assertEquals("Install", label(button));
        button.performClick();
        // The install is checked through the started activity's intent: the APK MIME type and a
        // file URI for the downloaded path.
        Intent install = shadowOf(list).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File(task.getLocalPath())), install.getData());

        // Fakes the install, then sends the broadcast the button listens for before it switches to
        // Open.
        install("com.example.chat", 31);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.chat");
        assertEquals("Open", label(button));
        button.performClick();
        // Open should launch the launcher activity that install registered for the package.
        assertEquals("com.example.chat", shadowOf(list).getNextStartedActivity().getComponent().getPackageName());

        // Removing the package and broadcasting the removal must turn the label back to Install.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.chat");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat");
        assertEquals("Install", label(button));
    }

    /** Updates: the updates screen lists exactly the installed apps the server has newer; Update downloads. */
    @Test
    public void updatesListInstalledAppsWithNewerVersions() throws Exception {
        TestServer.start();
        // Installed versions are compared with the server's; per the assertion, neither runner at
        // 99 nor the unknown package should be listed.
        install("com.example.photo", 13);
        install("com.example.video", 22);
        install("com.example.runner", 99);
        install("org.unknown.app", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        Activity updates = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        List<String> rows = new ArrayList<String>();
        // The list is the first child of the content view's first child; each row holds a text
        // view first and an Update button second.
        ViewGroup list = (ViewGroup) ((ViewGroup) updates.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        // this app itself is installed with a lower version than the server's 2
        assertEquals("[App Store\n2.0, Photo Studio\n1.4]", rows.toString());

        ((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
        // The second row's button belongs to Photo Studio, and its download should be 393216
        // bytes, which is 384 KiB.
        assertEquals(393216, new File(waitEnd("com.example.photo").getLocalPath()).length());
    }

    /** A link download of a file the server lacks ends failed, with no install button; other packages' events are ignored. */
    @Test
    public void failedDownloadAndForeignPackageEvents() throws Exception {
        TestServer.start();
        // Opens the main screen from a nineapps link that names a package, a file path the server
        // lacks and a display name.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("nineapps://download?package=a.b&url=file/none.apk&name=None")))
                .setup();
        // Per the test's own description, a failed link download ends in state 2, which also stops
        // waitEnd's polling.
        assertEquals(2, waitEnd("a.b").getState());
        Activity list = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        View row = (View) TestServer.find(list.getWindow().getDecorView(), "None\nFailed  0%").getParent();
        // The failed row holds only its text child, so no install button is shown.
        assertEquals(1, ((ViewGroup) row).getChildCount());

        // A standalone InstallerButton bound to x.mine checks that an add event for x.other leaves
        // its label at Install.
        InstallerButton button = new InstallerButton(list);
        AppDetails app = new AppDetails();
        app.packageName = "x.mine";
        button.setApp(app, "/x.apk");
        list.setContentView(button);
        install("x.other", 1);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "x.other");
        assertEquals("Install", label(button));
    }

    private static DownloadTaskInfo waitEnd(String key) throws InterruptedException {
        DownloadTaskInfo task = DownloadCenter.getInstance().getTaskManager().getTask(key);
        // Polls up to 100 settles while the task is missing or below state 2; after that the last
        // lookup is returned, which may still be null or unfinished.
        for (int i = 0; i < 100 && (task == null || task.getState() < 2); i++) {
            TestServer.settle();
            task = DownloadCenter.getInstance().getTaskManager().getTask(key);
        }
        // One more settle lets listeners react to the final state before the caller checks any
        // views.
        TestServer.settle();
        return task;
    }

    /**
     * Registers a fake installed package with a version code and a launcher activity named
     * pkg.Main, so both the version checks and Open can find it.
     */
    private static void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static void packageBroadcast(String action, String pkg) throws InterruptedException {
        // The package:pkg data URI carries the package name the way system package broadcasts do,
        // and settling delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        TestServer.settle();
    }

    private static String label(View button) {
        // The label is a text view found by that name inside the button, not the button's own
        // text.
        return ((TextView) TestServer.find(button, "app_detail_fragment_devider_install_text")).getText().toString();
    }
}
