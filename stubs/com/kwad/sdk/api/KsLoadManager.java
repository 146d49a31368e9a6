// Stand-in for the Kuaishou ads SDK (com.kwad): only the members the app calls.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    private final String bidRequestToken = "ks-bid-request-token";

    KsLoadManager() {
    }

    public String getBidRequestToken(KsScene scene) {
        return bidRequestToken;
    }

    /**
     * Each load succeeds with exactly one ad on the next main-loop turn, whatever the scene asks,
     * and onError never fires; the SDK loads over the network and can fail.
     */
    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        post(() -> {
            List<KsDrawAd> list = new ArrayList<>();
            list.add(new KsDrawAd());
            listener.onDrawAdLoad(list);
        }, listener);
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        post(() -> {
            List<KsFeedAd> list = new ArrayList<>();
            list.add(new KsFeedAd());
            listener.onFeedAdLoad(list);
        }, listener);
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        post(() -> {
            List<KsNativeAd> list = new ArrayList<>();
            list.add(new KsNativeAd());
            listener.onNativeAdLoad(list);
        }, listener);
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        post(() -> {
            List<KsFullScreenVideoAd> list = new ArrayList<>();
            list.add(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        }, listener);
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        post(() -> {
            List<KsInterstitialAd> list = new ArrayList<>();
            list.add(new KsInterstitialAd());
            listener.onRequestResult(list.size());
            listener.onInterstitialAdLoad(list);
        }, listener);
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        post(() -> {
            List<KsRewardVideoAd> list = new ArrayList<>();
            list.add(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        }, listener);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, listener);
    }

    private static void post(Runnable runnable, Object listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
