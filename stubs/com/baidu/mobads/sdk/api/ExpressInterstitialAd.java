// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class ExpressInterstitialAd {

    private final String posId;
    private String appSid;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private boolean ready;
    private String ecpmLevel = "100";

    public ExpressInterstitialAd(Context context, String posId) {
        this.posId = posId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Load always succeeds in this stub with no request sent, and one post reports loaded, cached
     * and video downloaded, unlike the SDK, which fetches the ad and can fail.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        Log.i("BaiduMobAds", "biddingFail " + reason + " " + info);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }
}
