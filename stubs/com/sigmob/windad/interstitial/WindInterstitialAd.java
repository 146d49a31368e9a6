// Stand-in for the Sigmob ads SDK (com.sigmob.windad): only the members the app calls.
package com.sigmob.windad.interstitial;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Loads always succeed and show posts start, end and close back to back, unlike the real SDK,
 * where a load can fail.
 */
public class WindInterstitialAd {

    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.placementId = request != null ? request.placementId : null;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        final WindInterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> l.onInterstitialAdPlayStart(placementId));
        handler.post(() -> l.onInterstitialAdPlayEnd(placementId));
        handler.post(() -> l.onInterstitialAdClosed(placementId));
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
