/*
 * Loads and shows a GDT reward video within the bidding loader. loadAd builds the SDK ad from the
 * app context, position id and bidding token, and its listener turns SDK callbacks into
 * IAdListener calls and statistics fields. loadCallbackDone splits errors into two kinds.
 * Load-phase errors record a load failure and move on through loadNext, while show-phase errors
 * stop the show monitor and report a show failure. doShow runs at most one show per worker and
 * starts the monitor keyed by monitorKey, which onADShow or a later error stops; bid outcomes go
 * back to the SDK as win or loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class GdtRewardVideoAdWorker extends GdtBiddingAdLoader {
    /**
     * This stays null until loadAd creates it, so the bid reports, isShow and doShow check it
     * before use.
     */
    private RewardVideoAD rewardVideoAD;
    private boolean loadCallbackDone = false; //是否已经收到过加载成功的回调
    /**
     * This is set true in doShow just before showAD and never cleared, so a worker shows at most
     * once, even before the SDK reports the ad as shown.
     */
    private boolean showStarted = false;
    /**
     * The constructor builds it from a StringDecoder prefix, the position type and this worker's
     * hashCode, so each worker uses its own key with AdActionControl.
     */
    private String monitorKey;
    /**
     * This is the keyword list handed to AdActionControl when monitoring starts in doShow.
     */
    private ArrayList<String> monitorKeywords;

    public GdtRewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo,
                                IAdListener adworkerlistener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, requestInfo, adworkerlistener, adWorkerParams, sceneAdId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{})+requestInfo.getAdPositionType()+this.hashCode();
        monitorKeywords = new ArrayList<>();
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    protected void onBidPriceReady(String winnerSource, int ecpm) {
        long startTime = System.currentTimeMillis();
        // Nothing is sent if bidding ends before loadAd has created the ad; otherwise the ecpm
        // goes first and the winner last, with 1 between them.
        if(rewardVideoAD != null){
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerSource+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm);
            rewardVideoAD.sendLossNotification(ecpm,1,winnerSource);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeat onADLoad returns here, so the price, the request id and loadSucceed are
                // set, and the listener told, only on the first call.
                if(loadCallbackDone){
                    //仅处理一次加载回调
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1685521947596L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                loadCallbackDone = true;
                // The price and request id are set before onAdLoaded, so they are already in place
                // when the listener runs.
                applyEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                fillPlacementRequestId(rewardVideoAD.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                // Caching is only logged, and no listener call follows it.
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The result of stopMonitor is stored as whether the show came with a view, and
                // the result of saving the request id is stored as whether the same resource was
                // seen; both land in mStatisticsAdBean before onAdShowed.
                boolean stopMonitor = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(stopMonitor);
                boolean sameAdClicked = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(sameAdClicked);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                // Exposure is only logged, since the shown report comes from onADShow.
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reward value is only logged; a null map would throw here before
                // onStimulateSuccess is reached.
                Object rewardValue = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + rewardValue);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same flag is refreshed only when a listener is set, right before
                    // the click is reported.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onVideoFinish();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    // On close, reward finish is reported first, then the click-same flag is
                    // refreshed, and then the ad is reported closed.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long startTime = System.currentTimeMillis();
                //分为请求失败（成功前）和播放失败（成功后）的情况
                //adError可能为空
                int errorcode = 500;
                String errorStr = "";
                if(adError != null){
                    errorcode = adError.getErrorCode();
                    errorStr = adError.getErrorMsg();
                }
                AppLog.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+(adError != null ? adError.getErrorMsg() : ""));
                // Only loadCallbackDone is checked here, so an error that arrives after onADLoad
                // takes the show-failure branch even when doShow was never called.
                if (loadCallbackDone) {
                    //load 成功后
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    showFailStat(errorcode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                    notifyShowFailed(errorcode,errorStr);
                } else {
                    //load 成功前
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorcode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                    loadNext();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1685521947596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        // The field is set before loadAD, so onADLoad can read the price and extra info from it.
        rewardVideoAD = createRewardVideoAd(application, positionId, rewardVideoADListener, biddingToken);
        rewardVideoAD.loadAD();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            // winnerEcpm is held by the base loader.
            rewardVideoAD.sendWinNotification(winnerEcpm);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        // This is true once doShow has started a show, or when the SDK reports the ad as shown;
        // before loadAd the ad is null, so it is false.
        boolean result = showStarted;
        if (!result) {
            result = rewardVideoAD != null && rewardVideoAD.hasShown();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second call only logs a warning and returns, so the monitor is not restarted.
        if(showStarted) {
            AppLog.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521947596L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(rewardVideoAD != null){
            // If the SDK already reports the ad as shown, it is not shown again and showStarted
            // stays false; if no ad has been created, nothing happens at all.
            if(!rewardVideoAD.hasShown()) {
                showStarted = true;
                // The monitor starts before showAD, so onADShow, or an error after load, finds it
                // running and can stop it.
                AdActionControl.getInstance().startMonitor(monitorKey, monitorKeywords);
                rewardVideoAD.showAD();
            }else{
                AppLog.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // This returns the JSON read by getAdExtraJson; any failure in that reflection reaches the
        // caller as a Throwable.
        Object object = getAdExtraJson();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    //以下是内部方法

    protected JSONObject getAdExtraJson() throws Throwable {
        // Each step reads one named field. On the ad, the lookup uses the class two levels above
        // its runtime class; on the next two objects it uses their own classes; on the last it
        // uses the superclass, whose field is cast to JSONObject. A null at any step throws from
        // getClass, and so does calling this before loadAd.
        long startTime = System.currentTimeMillis();
        //通过反射逐层读取广告对象内部的字段，最终得到JSONObject
        Object aObj = rewardVideoAD;
        Object bObj = ReflectionUtil.getFieldValue(aObj, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object cObj = ReflectionUtil.getFieldValue(bObj, bObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dObj = ReflectionUtil.getFieldValue(cObj, cObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) ReflectionUtil.getFieldValue(dObj, dObj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521947596L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

}
