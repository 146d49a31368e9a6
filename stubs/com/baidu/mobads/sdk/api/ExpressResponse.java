// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressResponse {

    private final Context context;
    private String ecpmLevel = "100";
    private int styleType = 0;
    private ExpressInteractionListener listener;
    private View adView;

    ExpressResponse(Context context) {
        this.context = context;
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

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Render always succeeds here, with zero width and height, and draws no creative.
     */
    public void render() {
        final View view = getExpressAdView();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, 0f, 0f);
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    /**
     * The view is a plain light grey placeholder, not a rendered ad, and exposure is reported the
     * first time it is attached to a window.
     */
    public View getExpressAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            adView.setBackgroundColor(Color.LTGRAY);
            adView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (listener != null) {
                        listener.onAdExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }

    public int getStyleType() {
        return styleType;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
