// Stand-in for the CSJ (Pangle) ad SDK: rewarded video ad. Showing plays nothing; it
// reports show, video complete, reward and close. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener interactionListener;

    TTRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The stand-in's ads do not expire. */
    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        handler.post(listener::onAdShow);
        // No video plays, and the reward is reported valid with amount 0 and an empty name
        // straight after show; the SDK grants it only after the video is watched.
        handler.post(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
