/*
 * Loads and shows a Kuaishou splash-screen ad within the bidding loader flow. loadAd waits until
 * the SDK is ready and then requests a splash ad. A successful load stores the ad in splashAd,
 * which doShow and getAdvertisersInformation read later, so both need a completed load first. Load
 * failures move on through loadNext and record a failure stat, and the SDK's display callbacks are
 * passed on to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAdLoader extends KsBiddingAdLoader {
    public KsSplashAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String preload) {
        super(ctx, adSource, positionConfigItem, requestListener, adWorkerParams, preload);
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded ad and a container from params; if either is missing, nothing is
        // added and no listener callback fires.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(activity, params.getBannerContainer());
        }
    }

    /**
     * Set only by a successful load callback and null until then.
     */
    private KsSplashScreenAd splashAd;

    private void fetchBidRequestToken() {

        // The request comes from createSceneBuilder, and its result arrives asynchronously through
        // this listener.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(final int i, final String s) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                
                // The next source is requested before the failure is recorded.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A null ad is handled like an error: move on to the next source and record a
                // failure.
                if(ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                splashAd = ad;

                // Extra info is applied before onAdLoaded, so it is in place when listeners react
                // to the load.
                applyExtraInfo(splashAd.getMediaExtraInfo());

                if(adListener != null)
                adListener.onAdLoaded();
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }
 
    @Override
    protected void loadAd() {
        // Defers the request until the SDK is ready instead of calling it directly.
        runWhenSdkReady(() -> fetchBidRequestToken());
    }

    private void addSplashView(Activity activity,final ViewGroup viewGroup){
        // Both onAdShowEnd and onSkippedAd report onAdClosed, so the listener gets the same close
        // event whether the ad ends or is skipped.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                adListener.onAdClicked();
            }

            @Override
            public void onAdShowError(int i, String s) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                showFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if(adListener != null)
                adListener.onAdShowFailed();
            }

            @Override
            public void onAdShowEnd() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(adListener != null)
                adListener.onAdClosed();
            }

            @Override
            public void onAdShowStart() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                adListener.onAdShowed();
            }

            @Override
            public void onSkippedAd() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                adListener.onAdClosed();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // If the SDK returns no view, the container stays empty and no show failure is reported
        // from here.
        if( null != view ){
            viewGroup.addView(view);
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad template from the splash ad by reflection and returns its first ad info
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is declared on the ad's class and may not be public.
        // getDeclaredField throws if the name is absent, and the exception propagates through the
        // throws clause.
        field.setAccessible(true);

        Object adTemplate = field.get(splashAd);

        AdInfo adInfo = null;

        // Yields null when the template is null or its list is empty. A field holding another type
        // would throw ClassCastException here.
        if(adTemplate != null
                && ((AdTemplate) adTemplate).adInfoList.size() > 0)
            adInfo = ((AdTemplate) adTemplate).adInfoList.get(0);

        return adInfo;
    }
}
