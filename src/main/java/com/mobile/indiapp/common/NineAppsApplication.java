/*
 * Sets up process-wide state when the app starts: a static instance for getContext, a main-looper
 * Handler for posting work, and a list of activities kept current by lifecycle callbacks.
 * Activities join the list when created and leave it when destroyed; shouldReturnToMain and
 * getActivityStack both read that list. The instance and handler getters return null until
 * onCreate has run.
 */
package com.mobile.indiapp.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mobile.indiapp.manager.PackageChangeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the running activities, a main-thread handler, and registers the
 * package change receiver.
 */
public class NineAppsApplication extends Application {

    private static NineAppsApplication instance;
    private static Handler mainHandler;
    /**
     * Static and shared by every caller; a finishing activity stays in it until its
     * onActivityDestroyed runs.
     */
    private static final List<Activity> activityStack = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        activityStack.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { activityStack.add(a); }
            public void onActivityDestroyed(Activity a) { activityStack.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
        // Runs last, after instance and mainHandler are already set.
        PackageChangeManager.getInstance().registerReceiver(this);
    }

    public static NineAppsApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** True when the finishing activity is the only one, i.e. it was opened from outside the app. */
    public boolean shouldReturnToMain() {
        // Counts finishing activities too; for example, a lone activity calling this while it
        // finishes sees size 1 and gets true.
        return activityStack.size() == 1;
    }

    /** The running activities, less those already finishing. */
    public static List<Activity> getActivityStack() {
        List<Activity> running = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) running.add(activity);
        }
        return running;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        // Posts to the main looper; calling this before onCreate has set mainHandler throws
        // NullPointerException.
        mainHandler.postDelayed(r, delayMillis);
    }
}
