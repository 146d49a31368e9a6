/*
 * Loads and shows a full-screen interstitial through the ad SDK's UnifiedInterstitialAD, passing
 * SDK callbacks on to the shared IAdListener and to the bidding base class. loadAd builds one SDK
 * listener, creates the ad (with the bidding token when one is set) and starts the request. A
 * later onADReceive records the eCPM and request id, marks the load as succeeded and attaches a
 * media listener. doShow, reportBiddingWin, onBidPriceReady and destroy act on the same
 * interstitialAd field and skip the SDK call while it is null. getAdvertisersInformation reaches
 * the loaded ad's extra-info JSON through a chain of reflective field reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 优量汇插屏
 */
public class InterstitialAdWorker extends GdtBiddingAdLoader {

    /**
     * Assigned by each loadAd call that has an activity. It stays unchanged when activity is null,
     * so it is still null if no earlier load created it. The listener callbacks read this field,
     * and they run only after the assignment that comes before loadFullScreenAD.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Delegates to getExtraInfoJson and passes on whatever that reflective walk throws. For
     * example, it throws a NullPointerException when interstitialAd is still null, because the
     * walk calls getClass on it.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject arg = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed-time check writes to standard output only when the measured milliseconds
        // exceed the constant. It never changes the returned value, and the same pattern closes
        // most methods below.
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return arg;
    }

    /**
     * Hands every argument unchanged to the bidding base class. No SDK object exists until loadAd
     * runs.
     */
    public InterstitialAdWorker(Context context, AdSource sceneAdSource, PositionConfigBean.PositionConfigItem adUnitIdBean,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sceneAdSource, adUnitIdBean, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Needs a non-null activity, because the SDK ad is constructed with it. Without one, this
     * source reports failure at once instead of requesting.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // On a missing activity the steps run in this order: log, call loadNext so the chain moves
        // on, then record the failure with loadFailStat. The toast appears only when the core
        // params report debug mode.
        if (activity == null) {
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            if (com.telmeno.core.adcore.core.AdCoreManager.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A new listener is made on every load. Its callbacks refer to interstitialAd through the
        // outer field, so they see the instance created just below.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's eCPM and eCPM level go to the base class before onAdLoaded fires, so
                // the price is in place when listeners learn the ad is ready.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // The placement request id is filled from the SDK's extra-info map for this ad.
                fillPlacementRequestId( interstitialAd.getExtraInfo());
                // loadSucceed is set before onAdLoaded, so listener code that checks it during
                // that call sees true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached inside onADReceive. Its callbacks are therefore
                // wired only for ads that reached a successful receive.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        String errorInfo = "";
                        if (adError != null) {
                            errorInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode();
                        }
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                sendTrackingRequest("", 0, 3);
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // TextUtils.isEmpty is true for both null and "", and either case picks the plain
        // constructor. Otherwise the token is passed as the last argument, with null as the
        // fourth.
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, biddingToken);
        }
        // Starts the request. Success and failure arrive later through onADReceive or onNoAD on
        // the listener above.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winnerEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity sceneActivity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(sceneActivity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onBidPriceReady(String nurl, int price) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nurl + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, nurl);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads five fields in a chain. The first is looked up on the class two levels above the ad's
     * runtime class. The next three are looked up on each result's own runtime class. The last is
     * looked up on the superclass of the fourth object. Each field name comes from StringDecoder.
     */
    protected JSONObject getExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object mAdView = interstitialAd;
        // The class passed with each object tells getFieldValue where the field is looked up. That
        // is why the first and last steps climb to a superclass.
        Object adData1 = ReflectionUtil.getFieldValue(mAdView, mAdView.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData2 = ReflectionUtil.getFieldValue(adData1, adData1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adItem = ReflectionUtil.getFieldValue(adData2, adData2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adExtras = ReflectionUtil.getFieldValue(adItem, adItem.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object extInfo = ReflectionUtil.getFieldValue(adExtras, adExtras.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947593L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null result from any earlier step makes the next getClass call throw a
        // NullPointerException, which reaches callers through throws Throwable. A null final value
        // casts to null. A non-JSONObject final value throws a ClassCastException.
        return (JSONObject) extInfo;
    }
}
