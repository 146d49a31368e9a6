// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {

    private String ecpmLevel = "100";
    private int styleType = 0;

    XAdNativeResponse() {
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    @Override
    public void biddingSuccess(String ecpm) {
        Log.i("BaiduMobAds", "biddingSuccess " + ecpm);
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
        Log.i("BaiduMobAds", "biddingFail " + reason + " " + info);
    }

    @Override
    public int getStyleType() {
        return styleType;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClick());
                }
            }
        }
        // Exposure is reported at once on registration, whether or not the views are ever shown on
        // screen.
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    /**
     * Title, description and brand are fixed text in this stub, unlike the SDK, which returns the
     * loaded ad's content.
     */
    @Override
    public String getTitle() {
        return "Ad title";
    }

    @Override
    public String getDesc() {
        return "Ad description";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "Ad brand";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getDuration() {
        return 0;
    }
}
