/*
 * Loads a Baidu feed ad through BaiduNativeManager and plugs it into the shared loader flow of
 * BaseAdLoader. loadAfterInit sends the request. On success, the first response is kept in
 * nativeResponse, wrapped as nativeAdData and reported with adListener.onAdLoaded. Empty, failed
 * or no-ad results record a failure stat and call loadNext. doShow, fetchAdObject and
 * biddingECPMLoss all read the stored nativeResponse, so they depend on a load having succeeded
 * first. When isPropertyFive holds, the response's ECPM level sets the price at load and is
 * reported back as a bidding success on show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2 extends BaseAdLoader {

    /**
     * Created once in the constructor with the base class's positionId and reused for every load.
     */
    private final BaiduNativeManager baiduNativeManager;

    public BaiduFeedAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams loaderParams,String hb) {
        super(context, adSource, positionConfigItem, adListener, loaderParams,hb);

        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Set only in onNativeLoad and stays null until a non-empty result arrives, which is why the
     * bidding paths check it for null.
     */
    private NativeResponse nativeResponse;

    @Override
    protected void loadAfterInit() {
        final RequestParameters reqParam = createBaiduRequestParams()
            .build();

        // The app sid is read from the global AdCoreManager and set on every load, just before the
        // request is sent.
        baiduNativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(reqParam, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure so the chain still moves on to the
                // next source.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // 取最上面的数据，做展示
                nativeResponse = nativeResponses.get(0);

                // The price is set before onAdLoaded fires, so listeners reacting to the load can
                // already see it.
                if (isPropertyFive()) {
                    double price = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper first gets the plain adListener; doShow later replaces it with a
                // composite listener.
                nativeAdData = new BaiduNativeAd(context, nativeResponse,adListener);
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Both failure callbacks join the code and message into one string, record it with
                // loadFailStat, then continue with loadNext.
                String errorMsg = i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String errorMsg = i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

            // Closing the landing page needs no handling in this loader.
            @Override
            public void onLpClosed() {

            }
        });
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        // Reads a field of the stored response by reflection; this throws if the field cannot be
        // read, and the Throwable signature passes that to the caller.
        return ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Skipped when no ad has loaded, since there is no response to report the loss against.
        if(nativeResponse != null) {
            String reason = getEcpmStatus();
            HashMap<String, Object> params = buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                + getSource().getSourceType() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId
                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                + reason + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + params.toString());
            // The status from getEcpmStatus is sent as the loss reason, along with params built
            // from the given loader.
            nativeResponse.biddingFail(reason, params);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The listener is swapped at show time so that showing can also report a bidding
            // success while still forwarding events to adListener.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isPropertyFive() && nativeResponse != null) {
                        AppLog.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                            + BaiduFeedAd2.this.getSource().getSourceType()
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                            + nativeResponse.getECPMLevel());
                        // The same ECPM level that set the price at load is sent as the winning
                        // bid.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; only the listener swap depends on it.
        renderNativeView();
    }
}
