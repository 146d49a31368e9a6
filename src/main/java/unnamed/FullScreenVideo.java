/*
 * Loads and shows a Baidu full-screen video ad as one source in the ad loader chain, turning SDK
 * callbacks into calls on the shared adListener. loadAfterInit builds the SDK ad object with a
 * listener, sets its request parameters and app sid, and starts the load. Either failure callback
 * records the failure and calls loadNext so the chain moves to the next source. A finished video
 * download stores the ECPM price when isPropertyFive holds and then reports the ad as loaded.
 * Showing the ad reports the bid as won, and biddingECPMLoss reports a lost bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Provides the Baidu-specific steps to BaseAdLoader and uses its inherited context, positionId and
 * adListener.
 */
public class FullScreenVideo extends BaseAdLoader {

    /**
     * Stays null until loadAfterInit runs. The listener and biddingECPMLoss check it for null, but
     * doShow and fetchAdObject use it directly, so they rely on a load having happened first.
     */
    private FullScreenVideoAd videoAd;

    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Passes every argument to the base loader and keeps no state of its own.
     */
    public FullScreenVideo(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Creates a new SDK ad on each call and replaces any earlier videoAd. Results arrive later
     * through the listener, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarded event is guarded.
                if(adListener != null) adListener.onAdShowed();
                if (videoAd != null) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoAd.getECPMLevel());
                    // Reports the bid as won at the ad's own ECPM level once the ad is actually
                    // displayed.
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) adListener.onAdClicked();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 广告关闭
            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClosed();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // The failure is recorded before loadNext hands control to the next source, so the
                // stat belongs to this loader's attempt.
                loadFailStat(errMsg);
                //进行下一级
                loadNext();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed from the SDK's ECPM level and stored only when
                // isPropertyFive holds. It is set before onAdLoaded is forwarded, so the listener
                // already sees the price when it is told the ad is ready.
                if (isPropertyFive()) {
                    double curPrice = parseEcpmRatio(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(curPrice);
                }
                if(adListener != null) adListener.onAdLoaded();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This callback carries no message, so a fixed string is recorded as the failure
                // reason.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //进行下一级
                loadNext();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Completed playback is forwarded as onVideoFinish, separately from close and
                // skip.
                if (adListener != null) adListener.onVideoFinish();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The loaded notification to adListener is sent from
            // onVideoDownloadSuccess, so callers hear of a load only after the video has
            // downloaded.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A skip is forwarded as onSkippedVideo, while the later close still arrives
                // through onAdClose.
                if (adListener != null) adListener.onSkippedVideo();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521946435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // The request parameters and app sid are set before load() so the request carries them.
        videoAd.setRequestParameters(createBaiduRequestParams().build());
        videoAd.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        videoAd.load();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks two levels of fields with ReflectUtils: it reads one field of videoAd, then one field
     * of the object it holds. A missing field makes the reflection throw, and the declared
     * Throwable lets that reach the caller.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // 通过反射取出 SDK 内部持有的广告对象
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(videoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Runs the base handling first, then reports the loss to the SDK with the ECPM status and the
     * report map built from the winning loader. It does nothing SDK-side if no ad was created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winnerAdLoader);
        if(videoAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap adDetailMap = buildReportParams(winnerAdLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adDetailMap.toString());

            // The status and the map logged just above are the exact values passed to biddingFail.
            videoAd.biddingFail(ecpmStatus, adDetailMap);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FULL_VIDEO for this loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * The activity argument is unused. The SDK ad shows with the context it was built with, and
     * this throws if videoAd was never created.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        videoAd.show();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
