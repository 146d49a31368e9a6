package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import unnamed.UsageTimer;

/**
 * Follows the app's screens: the one on top, and the one the user was on before it; the usage timer, which the app
 * starts, pauses while none of them is in front.
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile PageTracker instance;

    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private String lastPageName = "";
    private String lastPageId = "";
    private int startedScreens;
    private boolean inBackground;

    /**
     * Starts following the screens of the application that starts; the Application calls it first.
     */
    public static void init(Application application) {
        instance = new PageTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static PageTracker getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public String getLastPageId() {
        return lastPageId;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Activity current = topActivity.get();
        if (current != null && current != activity) {
            lastPageName = current.getClass().getName();
            lastPageId = String.valueOf(current.hashCode());
        }
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedScreens++ == 0 && inBackground) {
            inBackground = false;
            UsageTimer.getInstance().resume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedScreens == 0) {
            inBackground = true;
            UsageTimer.getInstance().pause();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
