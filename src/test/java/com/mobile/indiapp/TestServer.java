package com.mobile.indiapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

import java.time.Duration;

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

    /** Lets animations (the drawer's) run: the clock goes on a frame at a time and the screen is drawn. */
    public static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The shown dialog's view when one is showing, else the activity's. */
    public static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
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
        if (view.getId() > 0 && key.equals(idName(view))) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
