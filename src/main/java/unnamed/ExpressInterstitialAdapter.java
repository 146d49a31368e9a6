/*
 * Wraps Baidu's express interstitial ad so that the ad-loading framework can load it, show it and
 * report bidding results through the base loader's hooks. loadAfterInit creates the SDK ad in the
 * interstitialAd field, registers a listener, sets request parameters and starts the load. The
 * listener turns SDK events into framework calls: onVideoDownloadSuccess reports the load, the
 * failure callbacks record stats and move on with loadNext, and the exposure, click and close
 * callbacks reach the IAdListener. doShow, biddingECPMLoss and fetchAdObject all work on the ad
 * object that loadAfterInit creates, so they only have an ad to act on after it has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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
 * Reports its source type as INTERACTION and leaves the ECPM capability decision to the base
 * loader.
 */
public class ExpressInterstitialAdapter extends BaseAdLoader {
    /**
     * Stays null until loadAfterInit runs; doShow and biddingECPMLoss check for null, but
     * fetchAdObject and onVideoDownloadSuccess use it without a check.
     */
    private ExpressInterstitialAd interstitialAd;


    /**
     * Returns the base loader's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM;
        supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {}));};
        return supportCalculateECPM;
    }

    /**
     * Only hands every argument to BaseAdLoader; the SDK ad is not created here but in
     * loadAfterInit.
     */
    public ExpressInterstitialAdapter(final Context ctx, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String debugTag) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, debugTag);
    }

    /**
     * The listener and request parameters are set before load() so the request carries them and
     * its callbacks have a receiver.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Built with the base loader's application context and positionId rather than the
        // constructor's ctx.
        this.interstitialAd = new ExpressInterstitialAd(this.application, this.positionId);
        // The app SID comes from the global AdCoreManager singleton, so it must be configured
        // there before any load.
        this.interstitialAd.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        this.interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            // Only logs; the framework is told about a successful load in onVideoDownloadSuccess,
            // not here.
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // Logs only, so the framework's onAdLoaded does not fire at this point.
            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The listener is optional, so each forwarding callback checks it for null first.
                if (ExpressInterstitialAdapter.this.adListener != null) {
                    ExpressInterstitialAdapter.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (ExpressInterstitialAdapter.this.adListener != null) {
                    ExpressInterstitialAdapter.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // Records the SDK's error code and message through loadFailStat, then calls loadNext
            // so the framework can try its next source.
            @Override
            public void onAdFailed(final int arg0, final String arg1) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                ExpressInterstitialAdapter.this.loadFailStat(arg0, arg1);
                ExpressInterstitialAdapter.this.loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // Handled exactly like onAdFailed: the failure is recorded and loading moves on with
            // loadNext.
            @Override
            public void onNoAd(final int arg0, final String arg1) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                ExpressInterstitialAdapter.this.loadFailStat(arg0, arg1);
                ExpressInterstitialAdapter.this.loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // An SDK exposure is reported to the framework as the ad being shown.
            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (ExpressInterstitialAdapter.this.adListener != null) {
                    ExpressInterstitialAdapter.this.adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // An exposure failure goes through notifyShowFailed with code -100, the same code
            // doShow uses when the ad is not ready.
            @Override
            public void onADExposureFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                ExpressInterstitialAdapter.this.notifyShowFailed(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // The only callback that calls the framework's onAdLoaded. When isPropertyFive holds,
            // the SDK's ECPM level is converted by parseEcpmRatio and stored as the current source
            // price before the listener is notified, so the price is already set when the listener
            // hears of the load.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                if (ExpressInterstitialAdapter.this.isPropertyFive()) {
                    ExpressInterstitialAdapter.this.setCurADSourceEcpmPrice(ExpressInterstitialAdapter.this.parseEcpmRatio(ExpressInterstitialAdapter.this.interstitialAd.getECPMLevel()));
                }
                if (ExpressInterstitialAdapter.this.adListener != null) {
                    AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    ExpressInterstitialAdapter.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // Only logs; it neither records a failure nor calls loadNext, so this event alone does
            // not move loading to another source.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
            
            // Only logs; closing the landing page is not forwarded to the listener.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(ExpressInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
            }
        });
        // The base loader's Baidu request builder supplies the parameters for this request.
        this.interstitialAd.setRequestParameters(this.createBaiduRequestParams().build());
        this.interstitialAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
    }
    
    /**
     * Reaches an inner SDK object by reading one field of interstitialAd and then a field of the
     * object it returns; any reflection failure propagates as the declared Throwable. It depends
     * on loadAfterInit having set interstitialAd.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the inner ad object through two nested private fields of the SDK wrapper
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.interstitialAd)
                .field(StringDecoder.decode(new byte[] {}, new byte[] {})).get())
                .field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
        return adObject;
    }
    
    /**
     * Runs the base class's loss handling first, then, if an ad was created, tells the SDK it lost
     * the bid. The ECPM status and report parameters come from base helpers, and the call that
     * logs them is made before biddingFail, with the same values.
     */
    @Override
    protected void biddingECPMLoss(final AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.interstitialAd != null) {
            final String ecpmStatus = this.getEcpmStatus();
            final HashMap reportParams = this.buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                    + this.getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.positionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + ecpmStatus
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reportParams.toString());
            // Reports the lost bid to the SDK with the status string and the parameter map built
            // from the winning loader.
            this.interstitialAd.biddingFail(ecpmStatus, reportParams);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
    }
    
    /**
     * Shows the ad only when it exists and the SDK reports it ready; a missing ad or an ad that is
     * not ready goes to notifyShowFailed with code -100 instead of showing.
     */
    @Override
    protected void doShow(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAd != null && this.interstitialAd.isReady()){this.interstitialAd.show(activity);}else{this.notifyShowFailed(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));}
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
    }
    
    /**
     * INTERACTION marks this loader as an interstitial source for the framework.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946432L){System.out.println(elapsed+StringDecoder.decode(new byte[] {}, new byte[] {})); };
        return type;
    }
}
