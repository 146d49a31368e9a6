/*
 * Loads one Baidu feed video ad for a position and shows it in the banner container given by the
 * worker params. loadAfterInit requests a 16:9 feed ad at screen width. The first response becomes
 * nativeResponse and is wrapped as nativeAdData, and then the listener hears onAdLoaded; an empty
 * or failed answer goes to loadFailStat and then loadNext instead. Under isPropertyFive, the
 * response's ECPM level sets the price and is reported to the SDK as a win on show or as a loss in
 * biddingECPMLoss. Most methods wrap their work in a timing check that prints only past a fixed
 * bound.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduVideoFeedAd extends BaseAdLoader {

    /**
     * Created once per loader in the constructor; every load request goes through it.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the first ad of the last successful load. It stays null until onNativeLoad gets a
     * non-empty list, and the bidding and show paths check it before use.
     */
    private NativeResponse nativeResponse;

    /**
     * Gives the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public BaiduVideoFeedAd(Context context, AdSource mAdSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String adChannel) {
        super(context, mAdSource, mPositionConfigItem, adListener, params, adChannel);
        // positionId comes from the base class, so the manager can only be built after super() has
        // returned.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        // 16:9 height for the screen width
        int height = (int) (width / 1.7777778f);
        RequestParameters requestParameters = createBaiduRequestParams()
                .setWidth(width)
                .setHeight(height)
                .build();
        // The app sid is read from AdCoreManager and set on every load, before loadFeedAd sends
        // the request.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled as a failure, with the same loadFailStat then
                // loadNext pair as onNativeFail and onNoAd, so the listener never hears
                // onAdLoaded.
                if (list == null || list.size() == 0) {
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(error);
                    loadNext();
                    long current = System.currentTimeMillis() - startTime;
                    if (current > 1685521946439L) {
                        System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                if (isPropertyFive()) {
                    // Under isPropertyFive, parseEcpmRatio turns the SDK's ECPM level string into
                    // a number, which is stored as this source's price before the listener hears
                    // of the load.
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // nativeAdData is set before onAdLoaded fires, because doShow attaches its show
                // listener only when nativeAdData is non-null.
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                // The cast requires the response to be an XAdNativeResponse. Video material
                // preloading starts here, before the load is announced.
                XAdNativeResponse xAdNativeResponse= (XAdNativeResponse) nativeResponse;
                xAdNativeResponse.preloadVideoMaterial();

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long current = System.currentTimeMillis() - startTime;
                if (current > 1685521946439L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errCode, String message) {
                long startTime = System.currentTimeMillis();
                // The error text puts the numeric code, a fixed string and the message together;
                // onNoAd builds its text the same way.
                String error = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long current = System.currentTimeMillis() - startTime;
                if (current > 1685521946439L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errCode, String message) {
                long startTime = System.currentTimeMillis();
                String error = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long current = System.currentTimeMillis() - startTime;
                if (current > 1685521946439L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video-download and landing-page callbacks only log; they change no state and do
            // not affect the load outcome.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long current = System.currentTimeMillis() - startTime;
                if (current > 1685521946439L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long current = System.currentTimeMillis() - startTime;
                if (current > 1685521946439L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long current = System.currentTimeMillis() - startTime;
                if (current > 1685521946439L) {
                    System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base loss handling first. Then, only if an ad was loaded, it tells the SDK the ad
     * lost, passing the winning price from getEcpmStatus and the report map built from the winning
     * adLoader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String winEcpm = getEcpmStatus();
            HashMap result = buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString());
            nativeResponse.biddingFail(winEcpm, result);
        }
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns one field of nativeResponse, read by reflection under a name decoded at run time;
     * anything the reflection call throws passes up through the throws clause.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * Always true: every ad this loader serves is handled as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows only when params carry a banner container. Without one, the show is treated as a
     * failure and goes to loadFailStat then loadNext, as a failed load does.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null ) {
                // The wrapper passes events on to adListener. Its onAdShowed calls super first, so
                // the outer listener hears the show before any bidding report is sent.
                nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long startTime = System.currentTimeMillis();
                        super.onAdShowed();
                        // Under isPropertyFive, the shown ad reports its own ECPM level to the SDK
                        // as the winning price.
                        if (isPropertyFive()) {
                            if (nativeResponse != null) {
                                AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        }
                        long current = System.currentTimeMillis() - startTime;
                        if (current > 1685521946440L) {
                            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }

            // renderNativeView runs even when nativeAdData is null; in that case no show listener
            // was attached.
            renderNativeView();

            long current = System.currentTimeMillis() - startTime;
            if (current > 1685521946440L) {
                System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String error = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logError(AD_LOG_TAG, error);
        loadFailStat(error);
        loadNext();
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reported as FEED, matching the feed request made in loadAfterInit.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.FEED;
        long current = System.currentTimeMillis() - startTime;
        if (current > 1685521946440L) {
            System.out.println(current + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
