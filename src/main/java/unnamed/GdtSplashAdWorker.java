/*
 * Loads a GDT splash ad without showing it, then shows it on demand. loadAd creates the SplashAD,
 * with the bidding token when one is present, and calls fetchAdOnly. onADLoaded records the price
 * and request id and sets adLoaded, which later decides whether an onNoAD counts as a show failure
 * or a load failure. doShow draws the ad into the params' banner container only when that
 * container is attached and the activity is alive, and bid results go back to the SDK as win or
 * loss notifications.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通 开屏广告
 */
public class GdtSplashAdWorker extends GdtBiddingAdLoader {

    /**
     * This is set by onADLoaded and never cleared, so any onNoAD after a load takes the
     * show-failure branch.
     */
    private boolean adLoaded;
    private SplashAD splashAd;
    /**
     * This keeps onVideoFinish to a single call across repeated ticks.
     */
    private boolean videoFinished;

    public GdtSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String s2Sparam) {
        super(ctx, adSource, positionConfigItem, adListener, params, s2Sparam);
    }

    @Override
    protected void loadAd() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if(adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }

                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // loadSucceed is cleared on both branches, including when the failure comes after
                // a load.
                loadSucceed = false;
                if(adLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    sendTrackingRequest("",0, 3);

                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Video finish is reported once, at the first tick at or below 900. For example,
                // ticks of 1500, 1000, 800 and 200 report at 800 and ignore 200. While no listener
                // is set the flag stays false, so a later tick can still report.
                if(l <= 900) {
                    if(adListener != null && !videoFinished) {
                        AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }

            }

            @Override
            public void onADExposure() {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long expireTime) {
                // splashAd is already set here because it is assigned before fetchAdOnly starts
                // the load, and the price and request id are recorded before the listener hears of
                // the load.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                fillPlacementRequestId(splashAd.getExtraInfo());
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // An empty or null token builds the ad without bidding, and both constructors get the same
        // 5000 value.
        if(TextUtils.isEmpty(biddingToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, biddingToken);
        }
        // This only fetches the ad; nothing is shown until doShow calls showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    public boolean isSupportCache() {
        return true;
    }

    /**
     * 预缓存情况下，需要在这里手动触发展示
     */
    @Override
    protected void doShow(Activity activity) {
        showSplashAd(activity);
    }

    private void showSplashAd(Activity activity) {
        // The container must exist and be attached to a window, and the activity must be non-null
        // and not finishing. viewValid is checked first, so isAttachedToWindow is never called on
        // a null container. For example, a container removed from its window gives false, and the
        // show fails with -500.
        boolean viewValid = params != null && params.getBannerContainer() != null;
        boolean contextValid = activity != null && !activity.isFinishing();
        boolean shouldExecute = viewValid && params.getBannerContainer().isAttachedToWindow() && contextValid;
        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldExecute);
        if (shouldExecute) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLog.logError(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The listener hears of the failure before the stat is recorded.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        if(splashAd != null) {
            // This is skipped when loading never created the ad.
            splashAd.sendWinNotification(winnerEcpm);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return fetchSdkInfo();
    }

    /**
     * 竞价失败时上报
     */
    @Override
    protected void onBidPriceReady(String price, int success) {
        // The int is forwarded as the SDK's first argument and the string as the last, with 1
        // between them.
        if(splashAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
            splashAd.sendLossNotification(success, 1, price);
        }
    }

    protected JSONObject fetchSdkInfo() throws Throwable{
        // Each step reads one named field: first a field two superclasses above the ad's runtime
        // class, then fields on the runtime classes of the next three objects, and finally one on
        // the last object's superclass, which is cast to JSONObject. A null at any step, or a call
        // before loadAd, throws.
        Object polyApi = ReflectionUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object MultiProxy = ReflectionUtil.getFieldValue(polyApi, polyApi.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashAdView = ReflectionUtil.getFieldValue(MultiProxy, MultiProxy.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adEcpmLoaderListener = ReflectionUtil.getFieldValue(splashAdView, splashAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject bidInfo = (JSONObject)ReflectionUtil.getFieldValue(adEcpmLoaderListener, adEcpmLoaderListener.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        return bidInfo;
    }
}
