package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's screens: the one on top, and the one the user was on before it.
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile PageTracker instance;

    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private String lastPageName = "";
    private String lastPageId = "";

    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                    AppUtils2.getApplication().registerActivityLifecycleCallbacks(instance);
                }
            }
        }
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
