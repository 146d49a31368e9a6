package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The CSJ splash's "click eye": when the splash ends it shrinks into a small window in the corner of the page
 * instead of vanishing. Keeps the splash, its view and the page's decor view until the small window is up.
 */
public final class SplashClickEyeManager {

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private static final long ANIMATION_TIME = 300L;
    private static final float EYE_SCALE = 0.3f;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeReady;

    public interface AnimationCallback {
        void onAnimationStart(int animationTime);

        void onAnimationEnd();
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd ad, View view, View decor) {
        splashAd = ad;
        splashView = view;
        decorView = decor;
    }

    public boolean isClickEyeReady() {
        return clickEyeReady;
    }

    public void setClickEyeReady(boolean ready) {
        clickEyeReady = ready;
    }

    /**
     * Shrinks {@code view} into the bottom-right corner of {@code container}, then takes it out of its parent.
     */
    public void startClickEyeAnimation(final View view, ViewGroup container, final AnimationCallback callback) {
        if (view == null || container == null) {
            return;
        }
        callback.onAnimationStart((int) ANIMATION_TIME);
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());
        view.animate().scaleX(EYE_SCALE).scaleY(EYE_SCALE).setDuration(ANIMATION_TIME).withEndAction(() -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            callback.onAnimationEnd();
        }).start();
    }

    public void clearResources() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
