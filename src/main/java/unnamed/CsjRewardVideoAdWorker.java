/*
 * Loads and shows a CSJ reward video for one ad position. loadAd asks the SDK for the ad. On
 * failure it moves on to the next loader and records a load failure. On success it stores the ad,
 * takes request ids, attaches a download tracker, builds one interaction listener and reports
 * onAdLoaded. doShow later re-attaches that listener, starts the action monitor under this
 * worker's monitorId, and plays the ad. The listener's callbacks then report show, click, skip,
 * completion, reward, close and playback errors to the core listener and the statistics bean.
 * rewardVideoAd and interactionListener are shared between the load callback and doShow, so doShow
 * does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Takes bidding, slot creation, loader chaining and statistics from CsjBiddingAdLoader, and adds
 * the reward-video load, show and callback handling.
 */
public class CsjRewardVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad. While it is null, doShow does nothing and getAdExtraJson
     * throws a NullPointerException.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per loaded ad, and attached both at load time and again in doShow just before
     * playing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Passed to startMonitor in doShow; the constructor adds a single key.
     */
    private ArrayList<String> monitorKeys;
    /**
     * Ends with the position type and this worker's hashCode, so each instance monitors under its
     * own id. startMonitor in doShow and stopMonitor in onAdShow or onVideoError use the same id.
     */
    private String monitorId;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject obj = getAdExtraJson();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947562L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public CsjRewardVideoAdWorker(Context context, AdSource sourceParser, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams errorRateConfgParser, String layerLayConfig) {
        super(context, sourceParser, positionConfigItem, adListener, errorRateConfgParser, layerLayConfig);
        monitorId = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The bidding token is built from the same createAdSlot result as the load, so the bid and
        // the later load describe the same request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947561L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK loads in the background, so the listener's callbacks can run after loadAd has
        // already returned.
        createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The next loader is started first, and then the failure is recorded with the
                // SDK's error code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1685521947561L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1685521947561L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1685521947561L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before the listener is built so that onVideoError can check this ad's
                // expiration time.
                rewardVideoAd = ad;
                // Request ids come from the ad's media extra info before any show callback can
                // run.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());

                // AppDownloadTracker receives this worker so that download progress is reported
                // under it.
                rewardVideoAd.setDownloadListener(new AppDownloadTracker(CsjRewardVideoAdWorker.this));

                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            //如果adListener的实现类是 IAdListener2，回调激励结果
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // The skip is forwarded as is; tips stay visible until completion or
                            // an error hides them.
                            adListener.onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The finish is reported, and then the video tips shown in onAdShow
                            // are hidden.
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Order on close: onRewardFinish, then the click-same flag is copied
                            // into the statistics bean, then onAdClosed. All three sit inside the
                            // listener check, so without a listener the flag is not recorded.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // The statistics bean gets two flags before the core listener hears of the
                        // show. One is the result of stopping this worker's monitor. The other is
                        // whether saveResuourceId saw this CSJ request id before.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorId);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text from params, or an empty string when params is null.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is recorded before onAdClicked, and only when a
                            // listener exists.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // Stopping the monitor here means a failed play does not leave it running
                        // until a show that never comes.
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        boolean isTimeExpired = false;
                        // When the stored ad is past its expiration timestamp, an extra suffix is
                        // added to the failure stat. With no stored ad, the error counts as not
                        // expired.
                        if (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp()) {
                            // 广告已过期
                            isTimeExpired = true;
                        }
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isTimeExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Show failures from playback errors are always reported with code -500.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long diff = endTime - startTime;
                        if (diff > 1685521947561L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here as soon as the ad loads, and doShow attaches it
                // again.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // onAdLoaded is called only after the listener is attached, so callbacks from
                    // a show started right after loading are not missed.
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                if (diff > 1685521947561L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947561L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An IAdListener2 receives an ErrorInfo with the code and message. Any other listener only
     * gets the plain onAdShowFailed. With no listener, nothing is reported.
     */
    private void notifyShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947562L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947562L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true: every ad this worker loads is a reward video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no activity, the call returns silently and no show failure is
        // reported.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // The monitor starts before playback so that the stopMonitor call in onAdShow or
            // onVideoError finds it running.
            AdActionControl.getInstance().startMonitor(monitorId, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947562L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射读取广告对象内部实现的扩展信息
    protected JSONObject getAdExtraJson() throws Throwable {
        // Reads a declared field of the ad's runtime class by name and makes it accessible. It
        // then calls a no-argument declared method on that field's value and casts the result to
        // JSONObject. A missing field or method, a null ad or field value, or a result that is not
        // a JSONObject each throw to the caller.
        long startTime = System.currentTimeMillis();
        Field adImplField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adImplField.setAccessible(true);
        Object adImplObject = adImplField.get(rewardVideoAd);
        Method getAdExtraMethod = adImplObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) getAdExtraMethod.invoke(adImplObject);
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1685521947562L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
