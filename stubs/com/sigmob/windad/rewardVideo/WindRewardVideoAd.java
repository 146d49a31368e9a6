// Stand-in for the Sigmob ads SDK (com.sigmob.windad): only the members the app calls.
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class WindRewardVideoAd {

    private final String placementId;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.placementId = request != null ? request.placementId : null;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loading always succeeds and never calls onRewardAdLoadError.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardAdLoadSuccess(placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays no video: posts start, end, a granted reward and close at once, ignoring the options.
     */
    public void show(HashMap<String, String> options) {
        ready = false;
        final WindRewardVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> l.onRewardAdPlayStart(placementId));
        handler.post(() -> l.onRewardAdPlayEnd(placementId));
        handler.post(() -> l.onRewardAdRewarded(new WindRewardInfo(true), placementId));
        handler.post(() -> l.onRewardAdClosed(placementId));
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
