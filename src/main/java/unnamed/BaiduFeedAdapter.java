/*
 * Loads one Baidu feed ad for a configured position and hands it to the shared loader flow as
 * native ad data. The constructor binds a BaiduNativeManager to the position; loadAfterInit sizes
 * the request from the banner container, sets the app SID and starts the load. The load callback
 * stores the first response in nativeResponse, wraps it as a video or lite native ad and notifies
 * adListener, while any failure records a stat and passes on to the next source. doShow,
 * biddingECPMLoss and fetchAdObject all read that stored response, so they only reach the SDK
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
import java.util.List;

/**
 * Baidu feed loader: a single load per instance fills nativeResponse and the inherited
 * nativeAdData, which the show and bidding methods then use.
 */
public class BaiduFeedAdapter extends BaseAdLoader {


    /**
     * null until onNativeLoad receives a non-empty list; the bidding paths check for null,
     * fetchAdObject does not.
     */
    private  NativeResponse nativeResponse;
    /**
     * created once in the constructor with the position id passed at that moment, and reused by
     * every load call.
     */
    private BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        long t = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        t = System.currentTimeMillis() - t;
        if (t > 1685521946442L) {
            System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * positionId is inherited and used right after the super call to build the manager for this
     * slot.
     */
    public BaiduFeedAdapter(Context context, AdSource pMsource, PositionConfigBean.PositionConfigItem position
            , IAdListener adListener, AdWorkerParams adWorkerParams, String sdkStrategyId) {
        super(context, pMsource, position, adListener, adWorkerParams, sdkStrategyId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * builds the request, applies an optional width, then loads asynchronously; all results arrive
     * through the anonymous FeedAdListener, not through a return value.
     */
    @Override
    protected void loadAfterInit() {
        long t = System.currentTimeMillis();
        RequestParameters.Builder builder = createBaiduRequestParams();
        // width falls back to 0 when there are no params, no container, or the container has not
        // been laid out yet.
        ViewGroup bannerContainer = params != null ? params.getBannerContainer() : null;
        int viewWidth = bannerContainer != null ? bannerContainer.getWidth() : 0;
        // a container 720 px wide sets width 720; with 0 the builder keeps whatever width it had
        // from createBaiduRequestParams.
        if (viewWidth > 0) {
            builder.setWidth(viewWidth);
        }
        // the app SID comes from the global AdCoreManager and is set again before every load.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long t = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                // a null or empty list is handled like onNativeFail: a fail stat, then loadNext so
                // the chain moves on.
                if (list == null || list.size() == 0) {
                    String errorCode = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                    loadFailStat(errorCode);
                    loadNext();
                    t = System.currentTimeMillis() - t;
                    if (t > 1685521946441L) {
                        System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // only the first response is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                // the price is set only when isPropertyFive holds, from the SDK's ECPM level
                // converted by parseEcpmRatio.
                if (isPropertyFive()) {
                    double ecpmLevel = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }
                // style type 37 is the video feed, whose material gets preloaded
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAdLite(nativeResponse, adListener);
                }
                // fired only after nativeAdData is assigned, so the listener sees ready data.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                t = System.currentTimeMillis() - t;
                if (t > 1685521946441L) {
                    System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNativeFail(int i, String s) {
                long t = System.currentTimeMillis();
                // joins the SDK's numeric code and message into one string used for both the log
                // and the fail stat.
                String errorCode = i + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + errorCode);
                loadFailStat(errorCode);
                // after recording the failure, control passes to the next ad source; nothing else
                // is retried here.
                loadNext();
                t = System.currentTimeMillis() - t;
                if (t > 1685521946441L) {
                    System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                long t = System.currentTimeMillis();
                String errorCode = i + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + errorCode);
                loadFailStat(errorCode);
                loadNext();
                t = System.currentTimeMillis() - t;
                if (t > 1685521946441L) {
                    System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                long t = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                t = System.currentTimeMillis() - t;
                if (t > 1685521946441L) {
                    System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long t = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                t = System.currentTimeMillis() - t;
                if (t > 1685521946441L) {
                    System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onLpClosed() {
                long t = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                t = System.currentTimeMillis() - t;
                if (t > 1685521946441L) {
                    System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }
        });
        t = System.currentTimeMillis() - t;
        if (t > 1685521946442L) {
            System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long t = System.currentTimeMillis();
        Object response = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decrypt(new byte[]{}, new byte[]{})).get();
        t = System.currentTimeMillis() - t;
        if (t > 1685521946442L) {
            System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long t = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        // skipped when no ad was loaded, since there is no response to report to.
        if (nativeResponse != null) {
            String winnerEcpm = getEcpmStatus();
            HashMap<String, Object> reportParams = buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + winnerEcpm + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + reportParams.toString());
            nativeResponse.biddingFail(winnerEcpm, reportParams);
        }
        t = System.currentTimeMillis() - t;
        if (t > 1685521946442L) {
            System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long t = System.currentTimeMillis();
        if (nativeAdData != null) {
            // forwards events to adListener, with null passed as the composite's second argument.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long t = System.currentTimeMillis();
                    // the super call forwards the show event first; the win report follows it.
                    super.onAdShowed();
                    // a win is reported only for isPropertyFive positions, at the ad's own ECPM
                    // level.
                    if (BaiduFeedAdapter.this.isPropertyFive() && nativeResponse != null) {
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAdapter.this.getSource().getSourceType() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    t = System.currentTimeMillis() - t;
                    if (t > 1685521946442L) {
                        System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        renderNativeView();
        t = System.currentTimeMillis() - t;
        if (t > 1685521946442L) {
            System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long t = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        t = System.currentTimeMillis() - t;
        if (t > 1685521946442L) {
            System.out.println(t + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
