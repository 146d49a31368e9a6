// Stand-in for the Sigmob ads SDK (com.sigmob.windad): only the members the app calls.
package com.sigmob.windad.Splash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Loading always succeeds and a shown ad closes itself on the next main-thread turns, unlike the
 * real SDK, where a load can fail and a splash stays up until skipped or timed out.
 */
public class WindSplashAD {

    private final String placementId;
    private WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.placementId = request != null ? request.placementId : null;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onSplashAdLoadSuccess(placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final ViewGroup container) {
        ready = false;
        final WindSplashADListener l = listener;
        if (container == null) {
            return;
        }
        final View view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (l != null) {
                l.onSplashAdClick(placementId);
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (l == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> l.onSplashAdShow(placementId));
        handler.post(() -> {
            container.removeView(view);
            l.onSplashAdClose(placementId);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
