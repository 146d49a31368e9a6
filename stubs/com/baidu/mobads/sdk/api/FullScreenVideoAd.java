// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class FullScreenVideoAd {

    private final String posId;
    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters parameters;
    private String ecpmLevel = "100";

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (listener == null) {
            return;
        }
        // Nothing is displayed in this stub: show only posts show, completion and close with play
        // scale 1, in that order, unlike the SDK, which plays a video ad.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShow);
        handler.post(listener::playCompletion);
        handler.post(() -> listener.onAdClose(1f));
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpm) {
        Log.i("BaiduMobAds", "biddingSuccess " + ecpm);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        Log.i("BaiduMobAds", "biddingFail " + reason + " " + info);
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
