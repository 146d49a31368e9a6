/*
 * Loads and shows a Baidu rewarded video ad as one source in the ad-core loading flow, and passes
 * the SDK's events on to the shared IAdListener. loadAfterInit builds the RewardVideoAd with an
 * anonymous event listener, sets its app sid, user id, extra data and request parameters, and then
 * calls load. The loader reports itself loaded only once the video download succeeds. A request
 * failure or a download failure records a stat and moves on to the next source through loadNext.
 * Bidding results go back to the SDK: success at the ad's own ECPM level when it is shown, and
 * failure when biddingECPMLoss is called with another loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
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

public class RewardVideoAdLoader extends BaseAdLoader {
    /**
     * Assigned only in loadAfterInit and null before that. The show and loss callbacks check it
     * for null, but doShow and fetchAdObject use it directly, so they must run after a load.
     */
    private RewardVideoAd rewardVideoAd;
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        // Defers unchanged to the base class decision.
        boolean returnValue = super.isSupportCalculateECPM();
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return returnValue;
    }



    /**
     * Only hands its arguments to the base loader; no SDK object exists until loadAfterInit runs.
     */
    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams mAdWorkerParams, String mAdUnitId) {
        super(context, adSource, position,adListener, mAdWorkerParams, mAdUnitId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

         // context and positionId come from the base loader. The listener below is the only route
         // by which SDK events reach adListener.
         rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // adListener may be null, so each forwarding callback checks it before calling.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {

                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // The winning bid is reported at show time, using the ECPM level the SDK holds
                    // for this ad, rather than at load time.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();

                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure stat is recorded before loadNext, so it is logged against this
                // source before control passes to the next one.
                loadFailStat(s);
                loadNext();
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();

                // Only logs here. The loaded signal to adListener waits for
                // onVideoDownloadSuccess, so a show cannot start before the video is on the
                // device.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only when isPropertyFive holds, the SDK's ECPM level is converted through
                // parseEcpmRatio and stored as this source's current price. This runs before
                // adListener.onAdLoaded, so listeners reacting to the load already see the price.
                if (isPropertyFive()) {
                    double ecpm = parseEcpmRatio(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                    AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Takes the same failure path as onAdFailed, but the SDK gives no reason here,
                    // so a fixed message is used for the stat.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();

long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //视频播放结束回调方法
                if (adListener != null) {
                    // The SDK's play-completion event maps to onVideoFinish. Close and skip are
                    // forwarded separately, as onAdClosed and onSkippedVideo.
                    adListener.onVideoFinish();
                }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        }, false);
        // Every setter below runs before load(), so the request carries the sid, user id, extra
        // data and parameters. The sid comes from the global AdCoreManager singleton.
        this.rewardVideoAd.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from base-class helpers that build the reward callback
        // payload.
        this.rewardVideoAd.setUserId(makeRewardCallbackUserid());
        this.rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        this.rewardVideoAd.setRequestParameters(createBaiduRequestParams().build());
        // The results arrive asynchronously through the listener above. This method itself reports
        // neither success nor failure.
        this.rewardVideoAd.load();
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads a named field of rewardVideoAd by reflection, then a named field of that value,
        // and returns the inner object. Because the method throws Throwable, any reflection
        // failure passes to the caller.
        Object returnValue = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return returnValue;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // The base-class loss handling runs first. The SDK is told of the loss only if an ad was
        // ever built.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            // The loss level comes from getEcpmStatus, not from the SDK's getECPMLevel that the
            // success path uses.
            String mECPMLevel = getEcpmStatus();
            // The report parameters are built from the loader passed in and sent to the SDK
            // together with the loss level.
            HashMap mBiddingMap = buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + mECPMLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + mBiddingMap.toString());
            this.rewardVideoAd.biddingFail(mECPMLevel, mBiddingMap);
        }
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

// Tells the base loader that this source is of the rewarded video type.
AdSourceType returnValue = AdSourceType.REWARD_VIDEO;
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return returnValue;
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();

        // The act argument is ignored. show() works on the ad built with the constructor's
        // context, and would fail with a null pointer if loadAfterInit had not run.
        rewardVideoAd.show();
long endTime = System.currentTimeMillis();
long elapsed = (endTime -startTime);
if(elapsed >1685521946433L){
    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}
