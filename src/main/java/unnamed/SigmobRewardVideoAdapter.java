/*
 * Wraps a Sigmob reward video ad so the ad loader framework can load, show and release it. loadAd
 * builds one listener that turns each SDK callback into an IAdListener event, then builds a
 * request from the position id, the reward callback user id and the reward callback extra data
 * parsed from JSON, and starts loading. doShow uses the ad and listener that loadAd stored, so it
 * only plays something after a load has finished and the ad reports ready. destroy releases the
 * SDK ad and clears the field, so a later doShow reports a show failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAdapter extends SigmobBiddingAdLoader {

    /**
     * Set by loadAd, read by doShow and cleared by destroy; it is null before the first load and
     * after destroy.
     */
    private WindRewardVideoAd rewardVideoAd;

    /**
     * Kept as a field so doShow can attach the same listener instance that loadAd created.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    public SigmobRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionKey) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adPositionKey);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {
        // Each call to loadAd builds a new listener and a new ad, replacing the ones from any
        // earlier load.
        rewardVideoAdListener = new WindRewardVideoAdListener(){
            @Override
            public void onRewardAdLoadSuccess(String s) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPlayStart(String s) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardAdPlayEnd(String s) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardAdClosed(String s) {
                // On close, onRewardFinish is always sent before onAdClosed, even when no reward
                // was granted.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                // A null reward info counts as not rewarded, so onStimulateSuccess fires only when
                // the SDK both sends info and marks it as a reward.
                boolean rewarded = windRewardInfo != null && windRewardInfo.isReward();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+rewarded);
                if (adListener != null && rewarded){
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                // When the SDK passes no error object, the default decoded text is used; otherwise
                // the message joins the error code and the error's toString.
                String errorStrMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null){
                    errorStrMessage = windAdError.getErrorCode()+(StringDecoder.decode(new byte[]{}, new byte[]{}))+windAdError.toString();
                }
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errorStrMessage);
                // A load failure moves on to the next source through loadNext and then records the
                // failure statistic.
                loadNext();
                loadFailStat(errorStrMessage);
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                String errorStrMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null){
                    errorStrMessage = windAdError.getErrorCode()+(StringDecoder.decode(new byte[]{}, new byte[]{}))+windAdError.toString();
                }
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+errorStrMessage);
                // A play failure records a show statistic and reports onAdShowFailed; unlike a
                // load error it does not call loadNext.
                showFailStat(errorStrMessage);
                if (adListener != null){
                    adListener.onAdShowFailed();
                }
            }
        };

        // The anonymous subclass keeps the generic type at runtime, so fastjson returns a HashMap
        // of String to Object.
        TypeReference<HashMap<String, Object>> typeReference =
                new TypeReference<HashMap<String, Object>>() {};
        Map<String, Object>  mapExtraData = JSON.parseObject(makeRewardCallbackExtraData(), typeReference);

        WindRewardAdRequest request = new WindRewardAdRequest(positionId,
                makeRewardCallbackUserid(), mapExtraData);
        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // In bidding mode the ad is loaded with the bid token
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            rewardVideoAd.loadAd(biddingToken);
        } else {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        // Only calls super; it adds no work of its own for a win or a loss.
        super.biddingECPMWin(adLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader as a video source for the base class.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {

            try {
                // If the ad was never loaded, was destroyed or is not ready, only onAdShowFailed
                // is sent and no failure statistic is recorded.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);

                    // The show call gets an empty options map.
                    HashMap<String, String>  mapExtraData = new HashMap<>();
                    rewardVideoAd.show(mapExtraData);
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            } catch (Exception e) {
                // Any exception thrown while showing is recorded with its message as a show
                // failure and then reported to the listener.
                showFailStat(e.getMessage());
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

    }

    @Override
    public void destroy() {
        // The base class is destroyed first, then the SDK ad, and the field is set to null last.
        super.destroy();
        if(rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }

        rewardVideoAd = null;
    }

}
