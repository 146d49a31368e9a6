package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ties an ad view shown in a page's container to its ad: when the view leaves the window (taken out of the
 * container, or the page closes) the ad is released.
 */
public final class AdViewController {

    private AdViewController() {
    }

    /**
     * Runs {@code onDetach} once, when {@code adView} (shown in {@code container}) is detached from the window.
     */
    public static void registerDetachCallback(ViewGroup container, View adView, Runnable onDetach) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }

    public static void attachDestroyListener(ViewGroup container, View adView, Runnable onDestroy) {
        registerDetachCallback(container, adView, onDestroy);
    }
}
