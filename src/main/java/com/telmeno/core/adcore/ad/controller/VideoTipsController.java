/*
 * Keeps one process-wide toast for video-ad tips: showing new tips first cancels any toast still
 * up, and hiding cancels and forgets it.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the page's tips over a playing video ad (a toast) and takes them away when the video ends.
 */
public final class VideoTipsController {

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile VideoTipsController instance;

    private final Context context;
    private Toast toast;

    private VideoTipsController(Context context) {
        // Only the application context is kept, because the singleton outlives any activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance.
     */
    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    public static VideoTipsController get(Context context) {
        return getInstance(context);
    }

    public void showTips(String tips) {
        // Null or empty tips still cancel the current toast, so they act as a hide.
        hideTips();
        if (!TextUtils.isEmpty(tips)) {
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void hideTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void showVideoTips(String tips) {
        showTips(tips);
    }

    public void hideVideoTips() {
        hideTips();
    }
}
