/*
 * Loads one Baidu native feed ad for a configured position and hands it to the shared loader
 * framework. The constructor binds a BaiduNativeManager to positionId, and loadAfterInit sends the
 * feed request. On success, the callback keeps the first response, may set its eCPM price, and
 * wraps it as nativeAdData before signalling adListener. On failure, it records the error and
 * calls loadNext. nativeResponse is shared state: it is written only by a successful load and
 * later read by fetchAdObject, biddingECPMLoss and doShow, so those depend on onNativeLoad having
 * run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
 * 百度信息流adWorker
 */
public class BaiduFeedAdWorker extends BaseAdLoader {

    /**
     * Created once in the constructor and reused for every loadAfterInit call on this worker.
     */
    private BaiduNativeManager baiduNativeManager;

    /**
     * Holds the first response of the latest successful load and stays null until onNativeLoad
     * receives a non-empty list. An empty or failed load leaves any earlier value in place.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the superclass answer unchanged; this class adds no eCPM support logic of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946434L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String strategyId) {
        super(ctx, source, positionConfigItem, listener, adWorkerParams, strategyId);

        // positionId is read after super(...) returns, so the manager gets whatever value the base
        // constructor assigned.
        baiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request parameters come from the base helper, so every Baidu source shares the same
        // request settings.
        RequestParameters requestParameters = createBaiduRequestParams().build();


        // The app sid is fetched from the AdCoreManager singleton on every load and set before
        // loadFeedAd, so the request always carries the current value.
        baiduNativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as a failure, the same as onNativeFail: the error is
                // recorded, loadNext moves on to the next source, and return skips the wrapping
                // code so nativeAdData is not touched.
                if (null == list || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1685521946433L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                // Only when isPropertyFive holds is the response's eCPM level converted by
                // parseEcpmRatio and stored as this source's price. Otherwise the price set
                // elsewhere stands.
                if(isPropertyFive()) {
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Style type 37 takes the video branch; every other style falls through to the
                // lite wrapper.
                if (nativeResponse.getStyleType() == 37) {
                    //视频样式
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video wrapper also takes the context, which the lite wrapper does not
                    // receive.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    //预缓存视频素材
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();


                } else {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAdLite(nativeResponse, adListener);
                }

                // onAdLoaded fires only after nativeAdData is assigned, so a listener that renders
                // at once finds the wrapper ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946433L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error text joins the numeric code and Baidu's message; the same string goes
                // to the log and to loadFailStat.
                String errorInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946433L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill result takes the same path as a hard failure: record the error, then hand
            // over with loadNext.
            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946433L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download callbacks only log. Load success is signalled in onNativeLoad and
            // does not wait for the video material.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                //视频下载成功的回调
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946433L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                //视频下载失败的回调
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946433L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page only logs and changes no state.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                //落地页关闭的回调
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1685521946434L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946434L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one named field of nativeResponse through ReflectUtils and returns it as is. Any
     * reflection error propagates as the declared Throwable, and nativeResponse must have been set
     * by a successful load.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object field = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946434L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return field;
    }

    /**
     * Returns FEED on every call, marking this loader as a feed source for the framework.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType feed = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946434L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return feed;
    }

    /**
     * 回传竞败方ecpm
     */
    @Override
    protected void biddingECPMLoss(final AdLoader baseBestAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling runs first. Baidu is then told of the loss only if a response was
        // loaded, since biddingFail needs the response object.
        super.biddingECPMLoss(baseBestAdLoader);
        if (null != nativeResponse ) {
            final String bidStatusCode = getEcpmStatus();
            // The report parameters are built from the winning loader, so Baidu receives details
            // of the bid that beat this one.
            final HashMap reportParams = buildReportParams(baseBestAdLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + bidStatusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportParams.toString());
            nativeResponse.biddingFail(bidStatusCode, reportParams);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946434L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Replaces the listener on nativeAdData with a composite that forwards to adListener.
            // The extra show hook only exists if a wrapper was created by a successful load.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // super.onAdShowed runs first, so the original listener hears of the show
                    // before the bidding report.
                    super.onAdShowed();
                    if(BaiduFeedAdWorker.this.isPropertyFive() && nativeResponse!= null) {
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // Reports the win with the response's own eCPM level, and only in
                        // isPropertyFive mode, which matches the branch where that level set the
                        // price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1685521946434L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // adStyle is assigned before renderNativeView so the render step reads this value.
        adStyle = 2;
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1685521946434L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
