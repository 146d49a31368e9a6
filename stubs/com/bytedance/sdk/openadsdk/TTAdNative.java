// Stand-in for the CSJ (Pangle) ad SDK: ad loader. Every load answers on the main thread through the
// listener handed in: an error for an empty code id, else success. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private static final int NO_CODE_ID = 40006;
    private static final String NO_CODE_ID_MSG = "code id is empty";

    /**
     * A null or empty code id is the only failure this stub reports; the SDK can also fail on
     * network errors or when no ad is available.
     */
    private static boolean noCodeId(AdSlot adSlot) {
        return adSlot.codeId == null || adSlot.codeId.isEmpty();
    }

    private static int count(AdSlot adSlot) {
        return Math.max(1, adSlot.adCount);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        final List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(adSlot); i++) {
            ads.add(new TTFeedAd());
        }
        handler.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        final List<TTNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < count(adSlot); i++) {
            ads.add(new TTNativeAd());
        }
        handler.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        final List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(adSlot); i++) {
            ads.add(new TTDrawFeedAd());
        }
        handler.post(() -> listener.onDrawFeedAdLoad(ads));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    /**
     * The banner, native, interaction and draw express loads all share this path, so each builds
     * the same placeholder ads from the slot without any request.
     */
    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count(adSlot); i++) {
            ads.add(new TTNativeExpressAd(context, adSlot));
        }
        handler.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        handler.post(() -> listener.onFullScreenVideoAdLoad(ad));
        handler.post(() -> {
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        handler.post(() -> listener.onRewardVideoAdLoad(ad));
        handler.post(() -> {
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout is ignored: load success and render success are posted at once, load first, with
     * no request made.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (noCodeId(adSlot)) {
            handler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, NO_CODE_ID_MSG)));
            return;
        }
        final CSJSplashAd ad = new CSJSplashAd(context);
        handler.post(listener::onSplashLoadSuccess);
        handler.post(() -> listener.onSplashRenderSuccess(ad));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
