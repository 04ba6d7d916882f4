/*
 * Keeps one shared Application and a list of living activities, which lifecycle callbacks update.
 * A created activity is appended, a resumed one is moved to the end, and a destroyed one is
 * dropped, so the last entry is the activity resumed most recently. Nothing is recorded until init
 * runs, so getApp returns null before that.
 */
package com.fennovel.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the application and the activities that are alive, oldest first, for the other utils.
 * Init once from Application.onCreate; the list may be read from any thread.
 */
public final class Utils {

    private static Application app;
    /**
     * A CopyOnWriteArrayList: every add or remove copies the array, so a reader on another thread
     * iterates a fixed snapshot and never gets a ConcurrentModificationException.
     */
    static final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static void init(Application application) {
        app = application;
        // Drops any entries left from an earlier call, so only activities created after this call
        // are listed.
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the shown activity is the top of the stack
                activities.remove(activity);
                // Removing before re-adding keeps each activity once, at the end. For example, [A,
                // B] becomes [B, A] when A resumes again.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal is by equals, so an activity that was never added leaves the list
                // unchanged.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getApp() {
        return app;
    }
}
