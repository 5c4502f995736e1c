/*
 * Runs the app as a start command inside one Robolectric test. It opens the launcher screen or a
 * link, may show a push message screen, and applies the taps listed in system properties. At the
 * end it prints the views on screen and draws the top screen to target/screen.png. screens is a
 * stack of built activities. step settles background work, runs services and animation frames,
 * pops finished activities, then builds any newly started activity and recurses until none is
 * pending. Every tap acts on the top of that stack, which is only current after the step that
 * follows the previous action.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.indiapp.activity.MainActivity;
import com.mobile.indiapp.activity.ScreenMessageActivity;
import com.mobile.indiapp.bean.PushMessage2;
import com.mobile.indiapp.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app in Robolectric, its host here, against stubs/server.
 * -Dlink, -Dpush, -Dwifi, -Dtaps (see README). Prints the views shown on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stack of the screens built so far; the last one is the current screen, and step never
     * removes the first one.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestServer.start();
        // Gives the package an icon taken from the default activity icon, so lookups of the app's
        // icon find one.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                app.getPackageManager().getDefaultActivityIcon());
        // Boolean.getBoolean reads the system property "wifi"; when it is true, the active network
        // becomes a connected Wi-Fi network.
        if (Boolean.getBoolean("wifi")) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                    .newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        String link = System.getProperty("link", "");
        if (link.isEmpty()) {
            // The launcher intent needs FLAG_ACTIVITY_NEW_TASK because it is started from the
            // application context rather than from an activity.
            app.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Navigator.open(app, link);
        }
        // Builds the first screen, along with any screen that screen starts at once.
        step();
        String push = System.getProperty("push", "");
        if (!push.isEmpty()) {
            // the push service's part
            PushMessage2 message = new Gson().fromJson(push, PushMessage2.class);
            if (message.bigPicUrl != null) {
                // The big picture is copied into filesDir/images under the hashCode of its URL
                // before the message screen opens.
                File file = new File(app.getFilesDir(), "images/" + message.bigPicUrl.hashCode());
                file.getParentFile().mkdirs();
                Files.copy(new URL(message.bigPicUrl).openStream(), file.toPath());
            }
            ScreenMessageActivity.start(app, message);
            step();
        }
        // Taps are comma-separated and blank entries are skipped. Each entry is a nineapps link,
        // "back", "down", "name=text" to fill in a field, or a text or id name to click, where
        // "key:N" picks the N-th match.
        for (String tap : System.getProperty("taps", "").split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) continue;
            Activity activity = screens.get(screens.size() - 1);
            // root is the showing dialog of the top screen when there is one, so taps reach the
            // dialog first.
            View root = TestServer.root(activity);
            System.out.println("tap: " + tap);
            if (tap.startsWith("nineapps:")) {
                Navigator.open(activity, tap);
            } else if (tap.equals("back")) {
                // A down event followed by an up event makes a full press of the back key.
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (tap.equals("down")) {
                // a swipe up: the first list shown that can go down moves by the height it shows
                List<View> lists = TestServer.shown(root, view -> view.canScrollVertically(1));
                if (lists.isEmpty()) throw new AssertionError("nothing to scroll down");
                View list = lists.get(0);
                Rect shown = new Rect();
                list.getGlobalVisibleRect(shown);
                // An AbsListView is moved with scrollListBy so it scrolls its rows; other views
                // get scrollBy by the same visible height.
                if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(shown.height());
                else list.scrollBy(0, shown.height());
            } else if (tap.contains("=")) {
                // Split with a limit of 2, so the text may itself contain "=": "q=a=b" puts "a=b"
                // into the field matching q.
                String[] field = tap.split("=", 2);
                // Only the first shown EditText matching the name is filled; when no match is an
                // EditText, the tap does nothing.
                for (View view : TestServer.shown(root, field[0])) {
                    if (view instanceof EditText) {
                        ((EditText) view).setText(field[1]);
                        break;
                    }
                }
            } else {
                View view = TestServer.target(root, tap);
                if (view == null) throw new AssertionError("no view to tap: " + tap);
                view.performClick();
            }
            // The step after every tap follows any screen it opened, and the player line shows the
            // playback it caused.
            step();
            printPlayer();
        }
        Activity activity = screens.get(screens.size() - 1);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(root, "");
        // When a dialog is showing, it is printed after the activity's own tree.
        if (TestServer.root(activity) != root) {
            System.out.println("dialog:");
            print(TestServer.root(activity), "");
        }
        // Math.max(1, ...) keeps the bitmap at least 1 by 1, since a view that was never laid out
        // has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        printPlayer();
        System.out.println("screenshot: target/screen.png");
    }

    private void printPlayer() {
        // player is set only once runServices' create listener has seen a MediaPlayer; the URL is
        // read from the DataSource's private dataSource field.
        if (TestServer.player != null) {
            System.out.println("player: " + TestServer.player.getState() + " "
                    + ReflectionHelpers.getField(TestServer.player.getDataSource(), "dataSource"));
        }
    }

    /** Runs the step's work, then goes on with the screen shown after it. */
    private void step() throws Exception {
        // runServices runs a second time because drawing frames can queue new service commands.
        TestServer.settle();
        TestServer.runServices();
        if (!screens.isEmpty()) TestServer.frames(screens.get(screens.size() - 1));
        TestServer.runServices();
        // Screens that are finishing are popped, but the bottom screen always stays.
        while (screens.size() > 1 && screens.get(screens.size() - 1).isFinishing()) {
            screens.remove(screens.size() - 1);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // An implicit intent is resolved through the package manager to an activity class when one
        // matches.
        if (next != null && next.getComponent() == null) {
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null) next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // The new screen is built and step recurses, so a screen that starts another at once
            // is followed to the end.
            screens.add(Robolectric.buildActivity(type, next).setup().get());
            step();
        } else if (next != null) {
            // An intent that no activity of the app handles, such as an outside link, is printed
            // and not built.
            System.out.println("started outside: " + next);
        }
    }

    /** Prints the views shown on screen, the ones a tap finds. */
    private static void print(View view, String indent) {
        // A view that is off screen is skipped together with its whole subtree, matching what a
        // tap can find.
        if (!TestServer.onScreen(view)) return;
        // Id names are looked up only for positive ids; views without an id print no name.
        String id = view.getId() > 0 ? TestServer.idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
