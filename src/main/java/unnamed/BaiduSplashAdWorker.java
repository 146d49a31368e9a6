/*
 * Loads and shows a Baidu splash ad for one ad position, bridging SDK callbacks to the shared
 * IAdListener and to the loader chain. loadAfterInit builds request parameters, creates the
 * SplashAd with a callback listener, sets the app sid and starts loading. A load failure records a
 * stat and moves on through loadNext, while a cache success may record the eCPM price and reports
 * the ad as loaded. doShow later renders into the container supplied in params, and the bidding
 * result goes back to the SDK as a success on presentation or as a failure from biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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
 * 百度开屏广告广告加载器
 */

public class BaiduSplashAdWorker extends BaseAdLoader {
    /**
     * Assigned only in loadAfterInit and null before then, which is why the callbacks,
     * biddingECPMLoss and destroy check it; doShow does not, so it must follow a load.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    public BaiduSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        // Size is passed in dp, not pixels: a screen 1080 pixels wide at density 3.0 gives a width
        // of about 360.
        RequestParameters.Builder builder = createBaiduRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        RequestParameters requestParameters = builder.build();
        // The SDK receives the application context rather than the loader's own context.
        splashAd = new SplashAd(context.getApplicationContext(),
            positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdFailed(String arg0) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arg0);
                // Records the failure, then hands the request to the next ad source so the chain
                // keeps going.
                loadFailStat(arg0);
                loadNext();
            }

            @Override
            public void onAdCacheSuccess() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is stored only when isPropertyFive holds; parseEcpmRatio turns the
                // SDK's level string into the stored price.
                if (isPropertyFive()) {
                    setCurADSourceEcpmPrice(parseEcpmRatio(splashAd.getECPMLevel()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onLpClosed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdPresent() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (null != splashAd) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(splashAd.getECPMLevel()));
                    // Bidding success is sent at presentation time, using this ad's own eCPM level
                    // as the price.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdDismissed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        // The app sid is set before load so the request carries it.
        splashAd.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        splashAd.load();
    }

    // Reads the SDK's inner splash ad object through two reflected fields
    @Override
    protected Object fetchAdObject() throws Throwable {
        Object deta = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object bdSplashAd = ReflectUtils.reflect(deta).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return bdSplashAd;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base handling runs first; the SDK is told of the loss only if an ad object was created,
        // with a status from getEcpmStatus and report data built from the loader passed in.
        super.biddingECPMLoss(adLoader);
        if (null != splashAd) {
            String ECPMLevel = getEcpmStatus();
            HashMap<String, Object> reportParams = buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ECPMLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportParams.toString());
            splashAd.biddingFail(ECPMLevel, reportParams);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container nothing is shown and the listener gets no callback; only a log line
        // and a debug toast result.
        if(null == params.getBannerContainer()) {
            String toastTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logError(AD_LOG_TAG, toastTxt);
            debugToast(toastTxt);
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a splash source for the shared core.
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the null check lets destroy run even if loading never started.
        super.destroy();
        if(null != splashAd) {
            splashAd.destroy();
        }
    }

}
