/*
 * Loads and shows a splash ad through the WindSplashAD classes as one ad source under the
 * SigmobBiddingAdLoader base. loadAd builds a request from the inherited positionId and
 * bestWaiting fields, creates the ad with a listener, and loads it with or without the bidding
 * token. The listener turns each ad event into an IAdListener call, and a load failure moves on
 * through loadNext. doShow then displays the ad held in splashAd, and destroy releases it, so the
 * expected order is loadAd, then doShow, then destroy.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class AdLoaderVariantOne extends SigmobBiddingAdLoader {

    /**
     * Set by each loadAd call and read by doShow; it is null before the first load and again after
     * destroy.
     */
    private WindSplashAD splashAd;

    public AdLoaderVariantOne(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adLog) {
        super(ctx, source, positionConfigItem, adListener, params, adLog);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The splash type is reported to the base loader, whatever the timing check below finds.
        AdSourceType type = AdSourceType.SPLASH;
        // Elapsed-time trace; only prints for an implausibly long duration
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request takes the placement from positionId and the user id from
        // makeRewardCallbackUserid(), with null for its third argument.
        WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false leaves automatic hiding of the ad switched on.
        windSplashAdRequest.setDisableAutoHideAd(false);
        // Integer division truncates, so a bestWaiting of 3500 gives a fetch delay of 3, and any
        // value under 1000 gives 0.
        windSplashAdRequest.setFetchDelay((int) (bestWaiting / 1000));
        splashAd = new WindSplashAD(windSplashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // adListener may be null, so every callback checks it before forwarding the event.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg;
                // A null error still yields a message, so the log and the failure statistic below
                // always get a string.
                if (error != null) {
                    errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                } else {
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The next source is asked to load before this failure is recorded, so the
                // fallback starts without waiting on the statistic call.
                loadNext();

                loadFailStat(errorMsg);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError error, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                // String.valueOf turns a null error into the text "null" instead of throwing.
                showFailStat(String.valueOf(error));
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the listener gets onRewardFinish first and then onAdClosed, so
                    // listeners that wait for the reward see it before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685521946710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The token is used only in bidding mode and only when it is neither null nor empty; in
        // every other case the ad loads without a token.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            splashAd.loadAd(biddingToken);
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad is shown into the container from params only when it exists and reports ready.
        // Otherwise a show failure is reported, and if adListener is null nothing happens at all.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, and then the ad. Nulling the field afterwards means a
        // later doShow takes the failure branch instead of touching a destroyed ad.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
