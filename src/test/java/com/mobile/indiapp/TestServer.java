package com.mobile.indiapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the content server on the port of the app's server_url setting, and view lookups. */
public class TestServer {
    /** Starts the server once a JVM: kept in the system properties, which every Robolectric sandbox shares. */
    public static void start() throws Exception {
        if (System.getProperties().get("content.server") == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            System.getProperties().put("content.server", ContentServer.start(Uri.parse(url).getPort()));
        }
    }

    /** Runs the main looper until the background requests have answered and nothing is left to run. */
    public static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(60);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations (drawer, pager) run: the clock goes on a frame at a time and the window is drawn. */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The activity's dialog's view when one is showing, else the activity's. */
    public static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != activity) owner = ((ContextWrapper) owner).getBaseContext();
        if (owner == activity && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    private static final Map<String, Service> services = new HashMap<>();
    private static int startId;
    public static ShadowMediaPlayer player;

    /** Android's part for started services: each made once, handed every command. Songs last 30 s. */
    public static void runServices() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        Application app = RuntimeEnvironment.getApplication();
        services.values().removeIf(service -> service.getApplication() != app);
        Intent command;
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            String name = command.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class))
                        .create().get());
            }
            services.get(name).onStartCommand(command, 0, ++startId);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view is on screen, where a finger can reach it. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The views on screen whose text or id name is key. */
    public static List<View> shown(View view, String key) {
        return shown(view, found -> matches(found, key));
    }

    /** The views on screen that pass the test, in the tree's order. */
    public static List<View> shown(View view, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (!onScreen(view)) return found;
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) view).getChildAt(i), test));
            }
        }
        return found;
    }

    /** Where a finger tapping key ("key:N": the N-th) lands: the clickable view up from one shown. */
    public static View target(View root, String key) {
        String[] parts = key.split(":(?=\\d+$)");
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        for (View view : shown(root, parts[0])) {
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null && --n == 0) return view;
        }
        return null;
    }

    private static boolean matches(View view, String key) {
        return view.getId() > 0 && key.equals(idName(view))
                || view instanceof TextView && key.contentEquals(((TextView) view).getText());
    }

    public static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The first visible view whose text or id name is {@code key}. */
    public static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (matches(view, key)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
