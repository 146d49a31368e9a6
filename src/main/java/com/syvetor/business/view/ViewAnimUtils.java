/*
 * Shows and hides views either at once, through ViewVisibilityUtils, or with a short alpha fade
 * that ignores null views.
 */
package com.syvetor.business.view;

import android.view.View;

import unnamed.ViewVisibilityUtils;

/**
 * Shows and hides views; the plain forms hand on to ViewVisibilityUtils, the animated ones fade.
 */
public class ViewAnimUtils {

    /**
     * Fade length in milliseconds, used in both directions.
     */
    private static final long FADE_DURATION = 200;

    public static void show(View view) {
        ViewVisibilityUtils.show(view);
    }

    public static void hide(View view) {
        ViewVisibilityUtils.hide(view);
    }

    public static void showWithAnim(View view) {
        if (view == null) {
            return;
        }
        // Cancelling stops a running fade-out, whose end action would otherwise set the view GONE
        // after it has been shown again.
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden view starts from transparent; a view that is already visible fades up from
            // its current alpha.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    public static void hideWithAnim(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Alpha is restored so that a later plain show makes the view fully opaque.
            view.setAlpha(1f);
        }).start();
    }
}
