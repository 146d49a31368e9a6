/*
 * Loads one interaction ad through the native feed manager and feeds it into the shared loader
 * flow. loadAfterInit requests a feed, keeps the first response in nativeResponse, wraps it as
 * nativeAdData and calls adListener.onAdLoaded; on any failure it records a stat and moves on with
 * loadNext. The stored response is shared with fetchAdObject, biddingECPMLoss and doShow. When
 * isPropertyFive holds, the response's eCPM level sets this source's price on load and is sent
 * back as a bidding win when the ad is shown. biddingECPMLoss reports a loss whenever a response
 * is held.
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

public class BaiduInteractionAd extends BaseAdLoader {


    /**
     * Built once in the constructor from positionId, which the super constructor has already set
     * by then.
     */
    private final BaiduNativeManager baiduNativeManager;


    /**
     * Stays null until onNativeLoad gets a non-empty list. Only the first entry is kept; any other
     * entries are dropped.
     */
    private NativeResponse nativeResponse;

    public BaiduInteractionAd(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams adWorkerParams,String innerChannelName) {
        super(ctx, source, position, listener, adWorkerParams,innerChannelName);
        baiduNativeManager = new BaiduNativeManager(ctx, positionId);

    }



    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameter = createBaiduRequestParams()
                .build();


        // The app sid is read from the AdCoreManager singleton and applied on every load, just
        // before the request goes out.
        baiduNativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());

        baiduNativeManager.loadFeedAd(requestParameter, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNativeFail(int reason, String message) {
                String error = reason+StringDecoder.decode(new byte[]{}, new byte[]{}) +message;
                AppLog.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+error);
                // Records the failure before loadNext hands control to the next source. onNoAd
                // below handles its case in exactly the same way.
                loadFailStat(error);
                loadNext();
            }

            @Override public void onNoAd(int reason, String message) {
                String error = reason+StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty result counts as a failure, so the waterfall moves on instead of
                // waiting for an ad.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }
                else{
                    nativeResponse = list.get(0);
                    {
                        if(isPropertyFive()) {
                            double price ;
                            // The SDK reports the eCPM level as a value that parseEcpmRatio turns
                            // into a price. The price only matters in isPropertyFive mode.
                            price = parseEcpmRatio(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(price);
                        }
                        // nativeAdData is assigned before onAdLoaded fires, so a listener that
                        // looks at the ad inside that callback finds it set.
                        nativeAdData = new BaiduNativeAd(context,nativeResponse,adListener);
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                    }
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.logInfo(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.logError(AD_LOG_TAG ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

    }


    // Reads the SDK's inner ad object from the response by reflection
    @Override
    protected Object fetchAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }



    @Override
    protected void biddingECPMLoss(AdLoader winnerADLoader) {
        super.biddingECPMLoss(winnerADLoader);
        // If no response was ever loaded, only the base-class loss handling runs.
        if (null != nativeResponse) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> remoteParams = buildReportParams(winnerADLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    ecpmStatus +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    remoteParams.toString());
            // Tells the SDK it lost, passing the status and the report params built from the
            // winning loader.
            nativeResponse.biddingFail(ecpmStatus,remoteParams);
        }
    }


    @Override
    protected void doShow(Activity act) {
        if (nativeAdData != null) {
            // Wraps adListener so that the normal callbacks still reach it, and adds a win report
            // each time onAdShowed fires.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isPropertyFive()) {
                        if (null != nativeResponse) {
                            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    positionId +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The winning price reported is the same eCPM level that set this
                            // source's price at load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null. In that case no listener is installed.
        renderNativeInteraction(act);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Tells the base loader that this loader serves the interaction ad type.
        return AdSourceType.INTERACTION;
    }
}
