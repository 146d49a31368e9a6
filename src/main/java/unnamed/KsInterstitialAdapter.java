/*
 * Loads one interstitial ad through the KsAdSDK load manager and passes its lifecycle events to
 * the shared IAdListener inherited from KsBiddingAdLoader. loadAd defers the request until the SDK
 * is ready. The load callback then takes one of two paths. If loading fails, it hands control to
 * loadNext and records a failure stat. If it succeeds, it stores the first returned ad, applies
 * the ad's media extra info, builds one interaction listener and reports onAdLoaded. doShow later
 * reuses that stored ad and listener, so it only displays something after a successful load.
 * getAdvertisersInformation reads the stored ad's template by reflection and returns its first
 * AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Interstitial variant of the bidding loader. It holds the loaded ad and its listener between the
 * load callback and doShow, so both fields stay null until onInterstitialAdLoad succeeds with a
 * non-empty list.
 */
public class KsInterstitialAdapter extends KsBiddingAdLoader {


    /**
     * Set only in onInterstitialAdLoad, to the first ad of the returned list. doShow and
     * getAdvertisersInformation both read it.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Built once per successful load. doShow attaches it again, so the same callbacks reach
     * adListener when the ad is displayed.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * All arguments are passed straight to KsBiddingAdLoader, and no fields of this class are set
     * here.
     */
    public KsInterstitialAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String buyerId) {
        super(ctx, adsource, positionConfigItem, listener, adWorkerParams, buyerId);
    }

    /**
     * Despite its name, this starts an interstitial ad load and returns nothing. Results arrive
     * asynchronously in the listener below, after this method has returned.
     */
    private void fetchBidRequestToken() {
        final long startTime = System.currentTimeMillis();
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        // The request is built by createSceneBuilder in the base class, so placement settings for
        // the load are decided there.
        ksLoadManager.loadInterstitialAd(createSceneBuilder().build(),
                new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // On error, the chain moves on to the next source first. The failure is
                        // then recorded with the error code and message joined into one string.
                        loadNext();
                        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        final long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685521946003L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                        final long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685521946003L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                        // A null or empty list is handled like an error: move to the next source,
                        // record a failure stat, and return early. No listener is built, and
                        // ksInterstitialAd keeps whatever value it had before.
                        if (list == null || list.size() == 0) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1685521946003L) {
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first ad is kept, and any further ads in the list are dropped.
                        ksInterstitialAd = list.get(0);
                        // The media extra info reaches the base class before onAdLoaded fires, so
                        // it is already applied when listeners react to the load.
                        applyExtraInfo(ksInterstitialAd.getMediaExtraInfo());
                        interactionListener = new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // adListener may be null, so every forward is guarded. Callbacks
                                // with no matching IAdListener event (closed, video start, video
                                // end, video error) only log.
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            @Override
                            public void onAdShow() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            @Override
                            public void onAdClosed() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onPageDismiss() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // Page dismissal is the event that reports onAdClosed to the
                                // shared listener.
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoPlayStart() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onSkippedAd() {
                                final long startTime = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                                final long costTime = System.currentTimeMillis() - startTime;
                                if (costTime > 1685521946003L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                        // The listener is attached right after load. doShow attaches the same
                        // instance again before showing.
                        ksInterstitialAd.setAdInteractionListener(interactionListener);
                        // Reported only after ksInterstitialAd and interactionListener are both
                        // set. A show started from onAdLoaded therefore finds both ready.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        final long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1685521946003L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521946003L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // The request is handed to runWhenSdkReady in the base class rather than sent directly.
        // The method reference carries the load until the base class runs it.
        runWhenSdkReady(this::fetchBidRequestToken);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521946003L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521946003L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Classifies this loader as AdSourceType.INTERACTION for the framework.
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521946003L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns true, declaring that this source supports eCPM calculation.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long startTime = System.currentTimeMillis();
        Class cls;
        Field field;
        cls = ksInterstitialAd.getClass();
        // getDeclaredField searches only the runtime class of the ad object itself. A field
        // inherited from a superclass would not be found and would raise NoSuchFieldException.
        field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed because getDeclaredField can return a private field, which get
        // could not read otherwise.
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(ksInterstitialAd);

        AdInfo info = null;
        // Returns null when the template is null or its adInfoList is empty; otherwise returns the
        // first AdInfo.
        if (template != null && template.adInfoList.size() > 0) {
            info = template.adInfoList.get(0);
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521946003L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Shows nothing if no ad has loaded or the activity is null. In that case the method
        // returns silently without notifying adListener.
        if (ksInterstitialAd != null && activity != null) {
            // Starts from a default play config. Sound is overridden below only when mutedConfig
            // is non-zero.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            ksInterstitialAd.setAdInteractionListener(interactionListener);
            // mutedConfig 0 keeps the SDK's default sound setting. A value of 1 turns sound off,
            // because 1 != 1 is false. Any other value, such as 2, turns sound on.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            // Displays the stored ad. Clicks, shows, dismissals and skips then flow through
            // interactionListener to adListener.
            ksInterstitialAd.showInterstitialAd(activity, config);
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1685521946003L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1685521946003L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
