/*
 * Loads a feed native ad through the SDK's unified native loader and wraps the first returned ad
 * in a NativeAdView for display. loadAd attaches a load listener, then starts the request. On
 * error or an empty result it moves on with loadNext and records a failure; otherwise it stores
 * the ad, creates the wrapper and notifies the listener. doShow relies on a successful load, and
 * lifecycle calls pause, resume and destroy the stored ad and loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class NativeAdWorker extends SigmobBiddingAdLoader {

    /**
     * First ad from the last successful load; null before then, which lets onResume, onStop and
     * destroy skip it.
     */
    private WindNativeAdData nativeAd;
    private WindNativeUnifiedAd nativeAdLoader;

    public NativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String containerName) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, containerName);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest request =
                new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        nativeAdLoader = new WindNativeUnifiedAd(request);
        // The listener is attached before either loadAd call below, so results of this request
        // reach it.
        nativeAdLoader.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                // Fallback to the next source comes before the failure is logged. The log text is
                // code-message, e.g. code 5001 with message timeout gives 5001-timeout, or the
                // SDK's string when no error object is passed.
                loadNext();
                loadFailStat(windAdError != null ? windAdError.getErrorCode() + "-" + windAdError.getMessage() : s);
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                // Only the first ad of a non-empty list is used; a null or empty list counts as a
                // failure.
                if (list != null && list.size() > 0) {
                    nativeAd = list.get(0);
                    // nativeAdData is the base-class field that doShow and rendering read.
                    nativeAdData = new NativeAdView(nativeAd, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // in bidding mode the ad is loaded with the bid token, if there is one
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            nativeAdLoader.loadAd(biddingToken);
        } else {
            nativeAdLoader.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The cast needs a successful load to have set nativeAdData to a NativeAdView.
        // initMediaView must come before rendering so the image or video target exists when views
        // are bound.
        NativeAdView adView = (NativeAdView) nativeAdData;
        adView.initMediaView(activity);
        renderNativeView();
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        // The render is returned unchanged.
        return render;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Video resumes and pauses with the host lifecycle; the null check covers the time before
        // a load succeeds.
        if (nativeAd != null) {
            nativeAd.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (nativeAd != null) {
            nativeAd.pauseVideo();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases both the ad and the loader after the base-class cleanup.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }

}
