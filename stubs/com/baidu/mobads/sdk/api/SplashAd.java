// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class SplashAd {

    private final String posId;
    private final SplashInteractionListener listener;
    private String appSid;
    private String ecpmLevel = "100";

    public SplashAd(Context context, String posId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpm) {
        Log.i("BaiduMobAds", "biddingSuccess " + ecpm);
    }

    public void biddingFail(String reason, HashMap<String, ?> info) {
        Log.i("BaiduMobAds", "biddingFail " + reason + " " + info);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(final ViewGroup container) {
        if (container == null) {
            return;
        }
        final View view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener == null) {
            return;
        }
        // The placeholder is removed and dismissal reported right after presentation, with no
        // countdown or skip, unlike the SDK, which shows a timed splash ad.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdPresent);
        handler.post(() -> {
            container.removeView(view);
            listener.onAdDismissed();
        });
    }

    public void destroy() {
    }
}
