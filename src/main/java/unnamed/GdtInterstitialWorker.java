/*
 * Loads and shows a full-screen interstitial ad through the UnifiedInterstitialAD SDK class on
 * behalf of the ad-core mediation layer. loadAd checks that an Activity is present, builds a
 * listener that forwards SDK events to the shared adListener, creates the ad with or without a
 * bidding token, applies the mute setting, and then starts the load. Once onADReceive fires, the
 * price and request id are recorded and loadSucceed is set. doShow, reportBiddingWin,
 * onBidPriceReady and destroy all work on the same interstitialAd field and do nothing while it is
 * null. getAdvertisersInformation reads a JSONObject out of the loaded ad's inner objects by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * The fields activity, context, positionId, biddingToken, mutedConfig, winnerEcpm, sceneAdId,
 * loadSucceed and adListener are not declared here, so they come from GdtBiddingAdLoader. This
 * subclass supplies the interstitial-specific loading, showing, bidding notifications and cleanup.
 */
public class GdtInterstitialWorker extends GdtBiddingAdLoader {

    /**
     * Stays null until loadAd gets past the activity check. It is then reassigned on every later
     * loadAd call, and destroy does not clear it, so methods called after destroy still see the
     * old object.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject advertisersInformation = extractJsonInfo();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

    /**
     * All arguments go to the parent unchanged. No SDK object is created until loadAd runs.
     */
    public GdtInterstitialWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adUnitIdConfigName) {
        super(ctx, source, positionConfigItem, listener, params, adUnitIdConfigName);
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one this request fails at once instead
        // of being attempted.
        if (activity == null) {
            String msg = StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, msg);
            // The request is handed to the next source before the failure is recorded. The stat
            // message is the same text that was just logged.
            loadNext();
            loadFailStat(msg);
            // The toast appears only in debug mode. It shows the scene ad id followed by the
            // failure message.
            if (AdCoreManager.getInstance().isDebugMode()) {
                Toast toast = Toast.makeText(context, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT);
                toast.show();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed>1685521947594L){
                System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only load outcome, exposure, click, close and video completion reach adListener. All
        // other callbacks in this listener only log or do nothing.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                // The price and level are read from the ad object that has just loaded. They are
                // recorded before onAdLoaded is reported, so the price is already set when the
                // listener runs.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // The request id is taken from the SDK's extra info for the loaded ad.
                fillPlacementRequestId(interstitialAd.getExtraInfo());
                // The success flag is set before the listener hears of the load, so code reacting
                // to onAdLoaded sees loadSucceed as true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has been received. Video events
                // that happen earlier therefore never reach it.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long start = System.currentTimeMillis();
                        // The long that the SDK passes to onVideoReady is appended to the log line
                        // as it stands.
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{})+l);
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));

                        // Video completion is the only media event forwarded to adListener,
                        // reported as onVideoFinish.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError e) {
                        long start = System.currentTimeMillis();
                        // The error details are appended only when e is non-null, so a null error
                        // still yields a log line. The message and code are joined with decoded
                        // separators.
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + (e != null ? StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + e.getErrorMsg() + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + e.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed>1685521947594L){
                            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));

                // Exposure is what this worker reports as onAdShowed, not the earlier onADOpened.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app is neither logged nor forwarded.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    // Closing reports onRewardFinish first and then onAdClosed, so listeners treat
                    // a close as the end of the reward. This matches getAdSourceType returning
                    // REWARD_VIDEO.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                // A render success is neither logged nor forwarded.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure is not forwarded and does not call loadNext. Only onNoAD and
                // the missing-activity path move the request on.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError e) {
                long start = System.currentTimeMillis();
                // A tracking request with an empty string, 0 and 3 is sent before anything else in
                // this failure path.
                sendTrackingRequest("", 0, 3);
                // Unlike onVideoError, e is not null-checked here, so a null error would throw at
                // getErrorMsg.
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                loadNext();
                // The stat text puts the error code first, then a decoded separator, then the
                // message.
                loadFailStat(e.getErrorCode() + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed>1685521947594L){
                    System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "". Either case uses the plain constructor,
        // and any other token selects the five-argument bidding constructor with null passed in
        // the fourth position.
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, biddingToken);
        }
        // This must follow creation, because configureVideoOption needs a non-null interstitialAd.
        // It runs before loadFullScreenAD so the option is set before the request starts.
        configureVideoOption();
        interstitialAd.loadFullScreenAD();

        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 配置视频静音选项
     */
    private void configureVideoOption() {
        long start = System.currentTimeMillis();
        // When mutedConfig is 0, the SDK's default video settings are kept. A value of 1 mutes
        // both autoplay and the detail page, and any other non-zero value, for example 2, unmutes
        // both.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean mute = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            interstitialAd.setVideoOption(option);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 广告竞价胜利的情况下上报
     */
    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if(interstitialAd != null) {
            // winnerEcpm comes from the parent. When no ad object exists the win is not reported
            // at all.
            this.interstitialAd.sendWinNotification(winnerEcpm);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidPriceReady(String winnerSDKName, int price) {
        long start = System.currentTimeMillis();
        if(interstitialAd != null) {
            // The debug line joins the source type, the position id, the winning SDK name and the
            // price, each after a decoded label.
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + positionId + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + winnerSDKName + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}) + price);
            // The SDK receives the winning price, a fixed reason code of 1, and the winner's name.
            // Nothing is sent when no ad has been created.
            interstitialAd.sendLossNotification(price, 1, winnerSDKName);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The parent is cleaned up first and then the SDK object. The field keeps its reference,
        // so a second destroy call reaches the SDK object again.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Reported as REWARD_VIDEO even though the ad shown is an interstitial. This matches the
        // onRewardFinish call in onADClosed.
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    protected JSONObject extractJsonInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // A loaded interstitialAd is required. If it is null, parent.getClass() throws
        // NullPointerException.
        UnifiedInterstitialAD parent = interstitialAd;
        // The first field is looked up on the grandparent class of the SDK ad object, so this step
        // depends on that class hierarchy.
        Object uadView = ReflectionUtil.getFieldValue(parent, parent.getClass().getSuperclass().getSuperclass(), StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        // Each following step reads a named field from the runtime class of the object the
        // previous step returned. A null result at any step makes the next getClass() call throw.
        Object gdtAdView = ReflectionUtil.getFieldValue(uadView, uadView.getClass(), StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        Object adParams = ReflectionUtil.getFieldValue(gdtAdView, gdtAdView.getClass(), StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        Object adParamsHolder = ReflectionUtil.getFieldValue(adParams, adParams.getClass(), StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the holder and cast to JSONObject. A
        // value of any other type throws ClassCastException, while a null value is returned as
        // null.
        JSONObject jsonObject = (JSONObject) ReflectionUtil.getFieldValue(adParamsHolder, adParamsHolder.getClass().getSuperclass(), StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed>1685521947594L){
            System.out.println(elapsed + StringDecoder.base64DecryptToStr(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
