/*
 * Loads and shows a full-screen video ad through the KsAdSDK load manager for the ad core.
 * loadAfterInit waits for the SDK to be ready and then asks for ads. On a non-empty result the
 * first ad is kept in fullScreenVideoAd and the listener is told it loaded; an error or an empty
 * result moves the core on to the next loader and records the failure. doShow attaches an
 * interaction listener that maps the SDK's play events onto the core's IAdListener, then plays the
 * kept ad in portrait. getAdvertisersInformation reads a field of that kept ad by reflection, so
 * it only works after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KsBiddingAdLoader {

    public KsFullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkName) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkName);
    }

    /**
     * Set only by a successful load callback and null until then; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Sends the full-screen video load request with the scene built by createSceneBuilder. The
     * outcome arrives later through the listener below, so nothing is known about the ad when this
     * returns.
     */
    private void fetchBidRequestToken() {

        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder()
                .build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {

                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error the core first moves on to the next loader, then records the
                // failure with the code and message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                long end = System.currentTimeMillis();

                if (end - start > 1685521945998L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Does nothing; only onFullScreenVideoAdLoad decides success or failure.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();

                if (end - start > 1685521945998L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {

                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null or empty list, or a null first element, counts
                // as a failure and takes the same loadNext path as an SDK error.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // The ad's media extra info is applied before onAdLoaded fires, so it is
                    // already in place when listeners react.
                    applyExtraInfo(fullScreenVideoAd.getMediaExtraInfo());

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                long end = System.currentTimeMillis();

                if (end - start > 1685521945998L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1685521945999L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Defers the request through runWhenSdkReady, so no call reaches the load manager before the
     * SDK is ready.
     */
    @Override
    protected void loadAfterInit() {

        long start = System.currentTimeMillis();

        runWhenSdkReady(() -> {
            fetchBidRequestToken();
        });

        long end = System.currentTimeMillis();

        if (end - start > 1685521945999L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always true: this loader reports that it supports ECPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();

        if (end - start > 1685521945999L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;

    }

    /**
     * Always true: the base class treats this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();

        if (end - start > 1685521945999L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;

    }

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected void doShow(Activity activity) {

        long start = System.currentTimeMillis();
        // Shows nothing if no ad has loaded, the ad reports itself disabled, or the activity is
        // null; the call then returns with no listener event.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // 设置视频播放相关的参数
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // Each show installs a fresh listener. The callbacks below turn SDK events into
            // IAdListener calls, and each one is skipped when adListener is null.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {

                    long start = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                    long end = System.currentTimeMillis();

                    if (end - start > 1685521945999L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // Any dismissal, including one after a skip, fires onRewardFinish and then
                // onAdClosed, in that order.
                @Override
                public void onPageDismiss() {

                    long start = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }

                    long end = System.currentTimeMillis();

                    if (end - start > 1685521945999L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // Play errors are only logged; the listener hears nothing, so this callback
                // produces no close or failure event.
                @Override
                public void onVideoPlayError(int code, int extra) {

                    long start = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                    long end = System.currentTimeMillis();

                    if (end - start > 1685521945999L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // Reaching the end reports onVideoFinish; the close arrives separately through
                // onPageDismiss.
                @Override
                public void onVideoPlayEnd() {

                    long start = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }

                    long end = System.currentTimeMillis();

                    if (end - start > 1685521945999L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // The core counts the ad as shown when playback starts, not when
                // showFullScreenVideoAd is called.
                @Override
                public void onVideoPlayStart() {

                    long start = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }

                    long end = System.currentTimeMillis();

                    if (end - start > 1685521945999L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                // A skip is only forwarded; the reward-finish and close events still wait for
                // onPageDismiss.
                @Override
                public void onSkippedVideo() {

                    long start = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }

                    long end = System.currentTimeMillis();

                    if (end - start > 1685521945999L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
            // Plays the ad in the given activity with the portrait-only config built above.
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }

        long end = System.currentTimeMillis();

        if (end - start > 1685521945999L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads a named declared field of the loaded ad by reflection and returns its value as AdInfo.
     * It throws when no ad has loaded (fullScreenVideoAd is null), when the field is absent, or
     * when the value is not an AdInfo, so callers must handle the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long start = System.currentTimeMillis();
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the read below go ahead even when the field is private.
        f.setAccessible(true);
        AdInfo adInfo = (AdInfo) f.get(fullScreenVideoAd);
        long end = System.currentTimeMillis();

        if (end - start > 1685521945999L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adInfo;

    }

}
