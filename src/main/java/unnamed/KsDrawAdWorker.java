/*
 * Loads one draw ad from the Ks ad SDK for the mediation layer and later places it in the banner
 * container. loadAd passes the request to runWhenSdkReady; fetchBidRequestToken then asks the SDK
 * load manager for draw ads and receives the result in callbacks. On success, the first ad is kept
 * in drawAd, an interaction listener is built and attached, and adListener is told the ad loaded.
 * On an error or an empty result, loadNext is called and a failure stat is recorded. doShow and
 * getAdvertisersInformation both depend on drawAd, so they only do useful work after a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWorker extends KsBiddingAdLoader {
    /**
     * Assigned only in onDrawAdLoad, so it stays null until a load succeeds; a later successful
     * load replaces the previous ad.
     */
    private KsDrawAd drawAd;
    /**
     * Built once per successful load and kept so that doShow can attach the same listener again
     * before adding the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        KsDrawAdWorker ksDrawAdWorker = KsDrawAdWorker.this;
        // The request is not made directly here; it runs as the callback given to runWhenSdkReady.
        runWhenSdkReady(()->{
            ksDrawAdWorker.fetchBidRequestToken();
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685521946001L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685521946001L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Showing needs a loaded ad, an activity, params and a banner container. A view that
        // already has a parent cannot be added again, because addView would throw
        // IllegalStateException; the getParent check stops a second doShow call from attaching the
        // view twice.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
            // The stored listener is attached again before the view is added, so click and show
            // events reach adListener.
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685521946001L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long start = System.currentTimeMillis();
        // Reads the SDK's internal ad template through reflection
        Field fieldadData = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fieldadData.setAccessible(true);
        // The cast throws ClassCastException if the field holds another type; a null field value
        // gives a null result.
        AdTemplate adTemplate = (AdTemplate)fieldadData.get(drawAd);
        AdInfo adInfo = null;
        if (adTemplate != null) {
            List<AdInfo> mAdInfoList = adTemplate.adInfoList;
            // Only the first entry is returned; an empty list returns null, just as a null
            // template does.
            if (mAdInfoList.size() > 0) {
                adInfo = mAdInfoList.get(0);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685521946001L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    private void fetchBidRequestToken() {
        long start = System.currentTimeMillis();
        // The scene is built by createSceneBuilder from the parent class; the outcome arrives in
        // onError or onDrawAdLoad below.
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The next source is requested first, then the failure is recorded with the error
                // code and message joined by a decoded separator.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685521946001L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used and any others are ignored; a null list, an empty list
                // or a null first element all go to the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // The ad's media extra info is passed to the parent's applyExtraInfo as soon
                    // as the ad is kept.
                    applyExtraInfo(drawAd.getMediaExtraInfo());
                    // Only onAdClicked and onAdShow forward to adListener, as onAdClicked and
                    // onAdShowed; each video playback event is only logged.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, so every callback checks it before
                            // forwarding.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long start = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685521946001L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached right after the load, so show and click events that
                    // happen before doShow still reach adListener.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        // Called only after drawAd and interactionListener are both set, so a
                        // doShow triggered by this notice finds them ready.
                        adListener.onAdLoaded();
                    }
                } else {
                    // An unusable result is handled like onError: the next source is requested and
                    // a failure stat is recorded, but with a fixed decoded message instead of an
                    // error code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685521946001L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685521946001L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
