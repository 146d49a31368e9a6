/*
 * Loads one Baidu feed ad for an ad position and hands it to the shared loader framework. Building
 * the loader creates a native manager for the position. loadAfterInit sends the request, keeps the
 * first returned response, and reports either a load to the listener or a failure followed by
 * loadNext. doShow hooks the impression so that, in ECPM mode, the response reports a bidding win
 * to the SDK. biddingECPMLoss reports a lost bid instead. Both reports depend on nativeResponse,
 * which is set only by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAd extends BaseAdLoader {
    /**
     * Made once in the constructor from the context and positionId, and reused for every
     * loadFeedAd call on this loader.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad gets a non-empty list, then the first item of the latest such list;
     * biddingECPMLoss, fetchAdObject and the show hook all read it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Gives the inherited answer unchanged; this loader adds no ECPM rule of its own.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FEED, so the base class treats every ad from this loader as a feed ad.
        AdSourceType type = AdSourceType.FEED;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // positionId is read after the super constructor returns, so the base class must have set
        // it by then.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void  loadAfterInit(){
        long startTime = System.currentTimeMillis();

        // A fresh parameter set is built from the base helper on each load, so no request state is
        // kept between calls.
        RequestParameters parameters = createBaiduRequestParams().build();
        // The app sid comes from the AdCoreManager singleton and is set again just before each
        // request.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());

        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long callbackStart = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is not treated as a load; it falls through to the same
                // fail-stat and loadNext path used by the SDK's failure callbacks.
                if(list != null && list.size() != 0){
                    // Only the first response is kept; any others in the list are dropped.
                    nativeResponse = list.get(0);
                    // In ECPM mode the SDK's ECPM level string goes through parseEcpmRatio, and
                    // the result is saved as this source's price before onAdLoaded fires, so the
                    // listener can already read it.
                    if(isPropertyFive()) {
                        double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The wrapper shares adListener and is stored in nativeAdData, which doShow
                    // later gives a new listener and renders.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1685521946434L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps a good load from running the failure steps below.
                    return;
                }
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1685521946434L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long callbackStart = System.currentTimeMillis();

               // The error code and the SDK text are joined into one message, which is both logged
               // and passed to loadFailStat, and then the next source is tried.
               String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
               AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
               loadFailStat(msg);
               loadNext();

               long elapsed = System.currentTimeMillis() - callbackStart;
               if (elapsed > 1685521946434L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onNoAd(int i, String s) {
                long callbackStart = System.currentTimeMillis();

                // A no-fill result is handled exactly like onNativeFail: logged, recorded as a
                // load failure, then loadNext.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1685521946434L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long callbackStart = System.currentTimeMillis();

                // Video download results are only logged; the listener is not told and the load
                // state stays as it is.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1685521946434L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long callbackStart = System.currentTimeMillis();

                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1685521946434L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long callbackStart = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing the landing page is passed on as an ad close, and only when a listener
                // exists.
                if(adListener != null){
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1685521946434L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l = System.currentTimeMillis() - startTime;
        if (l > 1685521946435L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // The base handling runs first; the SDK is then told of the loss only when a response was
        // actually loaded, so a loader that never loaded sends nothing.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStatus = this.getEcpmStatus();
            // Report params are built from the given loader and sent, together with the current
            // ECPM status, through biddingFail.
            HashMap buildReportParams = this.buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportParams.toString());
            nativeResponse.biddingFail(ecpmStatus, buildReportParams);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads the SDK's inner response object by reflection
        Object cast = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cast;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Without loaded ad data no listener is attached, but adStyle is still set and
        // renderNativeView is still called below.
        if (nativeAdData != null) {
            // The composite listener forwards events to adListener and overrides only onAdShowed,
            // adding the win report there.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long callbackStart = System.currentTimeMillis();

                    // The wrapped listener hears of the impression before the bidding win is
                    // reported.
                    super.onAdShowed();
                    if(BaiduFeedAd.this.isPropertyFive() && nativeResponse != null)
                    {
                        AppLog.logDebug(BaiduFeedAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAd.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported at impression time with the same ECPM level that
                        // gave this source its price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1685521946435L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }

        // adStyle is set on every show just before renderNativeView, whether or not nativeAdData
        // was present.
        this.adStyle = 2;
        this.renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
