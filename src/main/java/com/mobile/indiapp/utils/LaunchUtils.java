package com.mobile.indiapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The feedback and share rows of the menu. */
public class LaunchUtils {

    /** Writes a feedback mail; the source goes into the subject. */
    public static void openWithSource(Context context, String source) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (source " + source + ")");
        start(context, intent);
    }

    /** Shares a link to the app as text. */
    public static void open(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + context.getPackageName());
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
