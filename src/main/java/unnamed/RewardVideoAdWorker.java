/*
 * Wraps a Baidu reward video ad as one ad loader. loadAfterInit creates the RewardVideoAd with a
 * listener, sets its app id, download policy, reward callback data and request parameters, then
 * starts the load. The SDK's callbacks are turned into calls on the shared adListener. Load and
 * video-download failures are recorded and handed to loadNext so the next source can be tried.
 * Bidding results go back to the SDK: a win is reported when the ad is shown, and a loss through
 * biddingECPMLoss. doShow and fetchAdObject read the rewardVideoAd field, so they depend on
 * loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Relies on inherited members such as context, positionId, adListener, AD_LOG_TAG and the stat,
 * bidding and reward-callback helpers used below.
 */
public class RewardVideoAdWorker extends BaseAdLoader {

    /**
     * Null until loadAfterInit assigns it. Every later call on this worker goes through this one
     * SDK object, and a new load replaces it.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Adds nothing to the base class decision: the result of super.isSupportCalculateECPM is
     * returned unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long currentTimeMillis = System.currentTimeMillis();

        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return supportCalculateECPM;
    }

    /**
     * Passes every argument straight to the base loader. No SDK object exists until loadAfterInit
     * runs.
     */
    public RewardVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String flowId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams,flowId);

    }

    /**
     * The assignment inside the parentheses stores the new ad in rewardVideoAd before setAppSid is
     * chained on it. The listener callbacks below read that field, so they see the same instance.
     * All configuration is applied before load() is called at the end.
     */
    @Override
    protected void loadAfterInit() {

        long currentTimeMillis = System.currentTimeMillis();

        (rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            // Tells the listener the ad is showing, then reports a bidding win to the SDK. The
            // winning price sent is the ad's own ECPM level, exactly as the SDK returned it.
            @Override
            public void onAdShow() {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // 回传竞胜价格
                if (rewardVideoAd != null) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());

                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Forwards the click to adListener. When adListener is null the event is only logged.
            @Override
            public void onAdClick() {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Forwards the close to adListener if one is set, otherwise only logs.
            @Override
            public void onAdClose(float v) {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // A load error ends this source's attempt. The SDK message is recorded with
            // loadFailStat and loadNext moves on, so adListener is not told directly here.
            @Override
            public void onAdFailed(String s) {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // The loaded signal is sent here rather than in onAdLoaded, so callers only hear of
            // the ad once its video is downloaded. When isPropertyFive holds, the ECPM level
            // string is parsed by parseEcpmRatio and stored as the current price before
            // adListener.onAdLoaded fires, so a listener that reads the price on load sees the new
            // value.
            @Override
            public void onVideoDownloadSuccess() {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isPropertyFive()) {
                    double ecpm = parseEcpmRatio(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Handled like onAdFailed, but with a fixed reason, since the SDK passes no message
            // here.
            @Override
            public void onVideoDownloadFailed() {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Maps playback completion to onVideoFinish.
            @Override
            public void playCompletion() {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Only logs. The loaded notification waits for onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // Maps a skip to onSkippedVideo.
            @Override
            public void onAdSkip(float v) {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // onRewardFinish is sent whatever the verification result, and then the flag picks
            // success or failure. The failure branch casts adListener to IAdListener2 without a
            // check, so a listener must implement IAdListener2 for a false result to be delivered.
            @Override
            public void onRewardVerify(boolean b) {

                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (b) {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946440L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        }, false)).setAppSid(com.telmeno.core.adcore.core.AdCoreManager.getParams().getBaiduAppSid());

        // Set after construction and before load, together with the reward callback fields below.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 设置激励发放相关信息
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // The reward user id and extra data come from the base-class helpers, with true passed to
        // makeRewardCallbackExtraData.
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // 创建请求参数
        RequestParameters requestParameters = createBaiduRequestParams().build();
        // 加载广告
        rewardVideoAd.setRequestParameters(requestParameters);
        // Sends the request. Its outcome reaches this class only through the listener callbacks
        // above.
        rewardVideoAd.load();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Runs the base class loss handling first. Then, if an ad was created, it reports the loss to
     * the SDK with the status from getEcpmStatus and the report map built from the winning loader.
     * Without a created ad nothing is sent to the SDK.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerLoader) {

        long currentTimeMillis = System.currentTimeMillis();

        super.biddingECPMLoss(winnerLoader);
        if (rewardVideoAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap map = buildReportParams(winnerLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{},
                     new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{},
                     new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(ecpmStatus, map);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Reads a field of the SDK ad, then a field of that inner object, to reach the underlying ad
     * instance. Field names are resolved at run time, so if the SDK's internals differ the
     * reflective lookup fails and the Throwable passes to the caller.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {

        long currentTimeMillis = System.currentTimeMillis();

        // 通过反射取出内部广告对象
        Object innerAd = ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object adObject = ReflectUtils.reflect(innerAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return adObject;
    }

    /**
     * Fixed type: this worker only produces reward video ads.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        long currentTimeMillis = System.currentTimeMillis();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Always true, matching the REWARD_VIDEO source type.
     */
    @Override
    protected boolean isVideo() {

        long currentTimeMillis = System.currentTimeMillis();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return true;
    }

    /**
     * Shows the ad loaded earlier. rewardVideoAd must already be set by loadAfterInit, because it
     * is not null-checked here.
     */
    @Override
    protected void doShow(Activity activity) {

        long currentTimeMillis = System.currentTimeMillis();

        rewardVideoAd.show();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946441L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
