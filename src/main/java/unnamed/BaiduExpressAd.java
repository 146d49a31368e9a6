/*
 * Requests one Baidu express (template-rendered) ad through a BaiduNativeManager built at
 * construction, renders the first returned response, and later places its view into the banner
 * container supplied by the worker params. loadAfterInit starts the request. Its listener stores
 * the response in the expressResponse field, attaches an interaction listener and calls render().
 * A successful render reports onAdLoaded; an empty result, a request failure or a render failure
 * records loadFailStat and hands over to the next source with loadNext. The stored response is
 * then read by fetchAdObject, biddingECPMLoss and doShow, so those depend on a load having run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduExpressAd extends BaseAdLoader{

    /**
     * Created once in the constructor from the positionId field as it stands after the superclass
     * constructor returns, and reused for every load.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, then the first response of the most
     * recent such load. An empty or failed load leaves any earlier value in place.
     */
    private ExpressResponse expressResponse;

    /**
     * Returns the superclass answer unchanged; the surrounding timing only prints when the elapsed
     * milliseconds exceed the fixed threshold.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long l0 = System.currentTimeMillis();
        boolean value = super.isSupportCalculateECPM();
        long l1 = System.currentTimeMillis();
        long l = l1 - l0;
        if (l > 1685521946439L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }


    public BaiduExpressAd(Context context, AdSource source,
                          PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                          AdWorkerParams params, String positionId) {
        super(context, source, positionConfig, adListener, params,positionId);
        nativeManager = new BaiduNativeManager(context,this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long l0 = System.currentTimeMillis();
        RequestParameters requestParameters = createBaiduRequestParams().build();
        // The app sid is read from AdCoreManager and set on the manager on every load, before the
        // request is sent.
        nativeManager.setAppSid(AdCoreManager.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long l0 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failed request: the failure is recorded
                // and the next source is tried. The early return keeps expressResponse from being
                // touched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long l1 = System.currentTimeMillis();
                    long l = l1 - l0;
                    if (l > 1685521946439L)
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // The current source price is set from the response's ECPM level only when
                // isPropertyFive() is true; parseEcpmRatio turns that level into the numeric
                // ratio.
                if (isPropertyFive()){
                    double ecpmRatio = parseEcpmRatio(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmRatio);
                }
                // The interaction listener is attached before render() below, so the render
                // outcome callbacks reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long l0 = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // With no adListener a click is only logged.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l1 = System.currentTimeMillis();
                        long l = l1 - l0;
                        if (l > 1685521946438L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdExposed() {
                        long l0 = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // On exposure the response reports a bidding win with its own ECPM level
                        // as the price. The null check guards against the field having been
                        // cleared.
                        if (expressResponse != null) {
                            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long l1 = System.currentTimeMillis();
                        long l = l1 - l0;
                        if (l > 1685521946438L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // A render failure is treated as a load failure: the code and reason are
                    // joined into one message, recorded, and loading moves on to the next source.
                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long l0 = System.currentTimeMillis();
                        String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        loadFailStat(errorMessage);
                        loadNext();
                        long l1 = System.currentTimeMillis();
                        long l = l1 - l0;
                        if (l > 1685521946438L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // onAdLoaded is reported here, after a successful render, and not in
                    // onNativeLoad. Callers are therefore told the ad is loaded only once its view
                    // can be shown.
                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long l0 = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long l1 = System.currentTimeMillis();
                        long l = l1 - l0;
                        if (l > 1685521946438L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Only logged; no listener callback is made for this click type.
                    @Override
                    public void onAdUnionClick() {
                        long l0 = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l1 = System.currentTimeMillis();
                        long l = l1 - l0;
                        if (l > 1685521946438L)
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail
                // above.
                expressResponse.render();
                long l1 = System.currentTimeMillis();
                long l = l1 - l0;
                if (l > 1685521946439L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A request failure follows the same path as a render failure: record the code and
            // reason, then try the next source.
            @Override
            public void onNativeFail(int errorCode, String reason) {
                long l0 = System.currentTimeMillis();
                String errorMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long l1 = System.currentTimeMillis();
                long l = l1 - l0;
                if (l > 1685521946439L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Handled exactly like onNativeFail: no fill counts as a failure and passes on to the
            // next source.
            @Override
            public void onNoAd(int errorCode, String reason) {
                long l0 = System.currentTimeMillis();
                String errorMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long l1 = System.currentTimeMillis();
                long l = l1 - l0;
                if (l > 1685521946439L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The video download and landing-page callbacks below only log and do not affect the
            // load result.
            @Override
            public void onVideoDownloadSuccess() {
                long l0 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis();
                long l = l1 - l0;
                if (l > 1685521946439L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long l0 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis();
                long l = l1 - l0;
                if (l > 1685521946439L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long l0 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis();
                long l = l1 - l0;
                if (l > 1685521946439L)
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l1 = System.currentTimeMillis();
        long l = l1 - l0;
        if (l > 1685521946439L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads a field of the stored response by reflection. Reflection errors are not caught here;
     * the throws clause passes them to the caller.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long l0 = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l1 = System.currentTimeMillis();
        long l = l1 - l0;
        if (l > 1685521946439L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    /**
     * Always reports FEED, whatever the response's style type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long l0 = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long l1 = System.currentTimeMillis();
        long l = l1 - l0;
        if (l > 1685521946439L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceType;
    }

    /**
     * Runs the superclass handling first. It then reports a bidding loss to Baidu, passing
     * getEcpmStatus() as the level and the map built from the winning adLoader. Nothing is sent
     * when no response was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long l0 = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.expressResponse != null) {
            String ecpmLevel = getEcpmStatus();
            HashMap biddingResult = buildReportParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingResult.toString());
            this.expressResponse.biddingFail(ecpmLevel, biddingResult);
        }
        long l1 = System.currentTimeMillis();
        long l = l1 - l0;
        if (l > 1685521946439L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Showing needs a stored response that still reports isAdAvailable(), a non-null express view
     * and a non-null banner container. Any miss is reported through notifyShowFailed with code
     * -100, and no view is added.
     */
    @Override
    protected void doShow(Activity activity) {
        long l0 = System.currentTimeMillis();
        if (this.expressResponse != null&&this.expressResponse.isAdAvailable()){
            View expressAdView = this.expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                // Wide-style responses get three quarters of the screen width. For example, on a
                // 1080 px wide screen 1080*3 = 3240 and 3240/4 = 810 px. The multiplication comes
                // before the integer division. Every other style takes the parent's full width.
                // Height always wraps the content.
                if (expressResponse.getStyleType()==STYLE_TYPE_WIDE){
                    int width = ScreenUtils.getScreenWidth()*3/4;
                    layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound to the response before the view is added to the container.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l1 = System.currentTimeMillis();
        long l = l1 - l0;
        if (l > 1685521946439L)
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The style type value that getStyleType() is compared against in doShow to choose the reduced
     * width.
     */
    private static final int STYLE_TYPE_WIDE = 41;
}
