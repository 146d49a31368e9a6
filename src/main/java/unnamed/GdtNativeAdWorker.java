/*
 * Wraps the SDK's NativeUnifiedAD for one placement so the surrounding bidding loader can load,
 * price, show and dispose of a single native ad. loadAd builds a listener and requests one ad,
 * using the bidding token when one is present. On success, the first returned ad is kept in
 * unifiedAdData. Its price and request id are pushed to the base class, and it is wrapped for
 * display before listeners hear of the load. Bidding outcome callbacks, resume, destroy, app info
 * filling and advertiser lookup all act on that stored ad and do nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends GdtBiddingAdLoader {
    /**
     * Holds the ad from the latest successful load and stays null until onADLoaded receives a
     * non-empty list; every other method checks it or depends on it.
     */
    private NativeUnifiedADData unifiedAdData;

    /**
     * Hands back the JSON from buildAdvertiserJson unchanged, so any reflection or cast failure
     * there propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertiserJson = buildAdvertiserJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }

    /**
     * Passes every argument straight to the bidding loader, which keeps the context, placement ids
     * and listener used below.
     */
    public GdtNativeAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adScenes) {
        super(ctx, sourceConfig, positionConfigItem, adListener, params, adScenes);
    }

    /**
     * Tells the SDK this ad lost the bid, passing winPrice, the fixed code 1 and adm in that order
     * after logging the same values; nothing is sent if no ad was loaded.
     */
    @Override
    protected void onBidPriceReady(String adm, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (unifiedAdData != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adm + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            unifiedAdData.sendLossNotification(winPrice, 1, adm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // One listener serves both outcomes of the single loadData call below; each path ends with
        // loadNext or with the loaded state set.
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // On failure, the tracking request is sent and the error is logged before loadNext
                // moves on; the fail statistic then records the error code and message joined by a
                // decoded separator.
                sendTrackingRequest("", 0, 3);
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947597L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> data) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as no fill: it falls through to loadNext but skips
                // the tracking request and the failure statistic that onNoAD sends.
                if (data == null || data.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521947597L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is used, matching the request for a single ad.
                unifiedAdData = data.get(0);
                // Price and request id are set and the wrapper is built before loadSucceed and
                // onAdLoaded, so a listener reacting to the load already sees a priced, showable
                // ad.
                applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                fillPlacementRequestId(unifiedAdData.getExtraInfo());
                nativeAdData = new GdtNativeAdWrapper(unifiedAdData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947597L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        NativeUnifiedAD adManager;
        // An empty or null bidding token selects the plain constructor, and a non-empty one
        // selects the token constructor for server-side bidding.
        if (TextUtils.isEmpty(biddingToken)) {
            adManager = new NativeUnifiedAD(application, positionId, unifiedListener);
        } else {
            adManager = new NativeUnifiedAD(application, positionId, unifiedListener, biddingToken);
        }

        /**
         * 拉取一条广告，成功回调到 onADLoaded，失败回调到 onNoAD
         */
        adManager.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the loaded ad may be kept in the cache.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always returns true, so the base class takes this source's price from the ECPM reported at
     * load time.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports the win with winnerEcpm, the price held by the base class, and only when an ad was
     * loaded.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (unifiedAdData != null) {
            unifiedAdData.sendWinNotification(winnerEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Swaps the wrapper's listener for a composite built on adListener before rendering;
     * renderNativeView still runs when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // Show events are passed straight to the composite base, which forwards them
                    // to the wrapped listener.
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521947597L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only AppInfoNativeAdRender instances get the app's version, author, privacy and permission
     * data, which is written before the superclass wraps the renderer.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender ADRender) {
        long startTime = System.currentTimeMillis();
        if (ADRender instanceof AppInfoNativeAdRender) {
            fillAppMiitInfo((AppInfoNativeAdRender) ADRender);
        }
        INativeAdRender wrapped = super.wrapperRender(ADRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /**
     * 将广告的应用备案信息填入渲染器
     */
    public void fillAppMiitInfo(AppInfoNativeAdRender arr) {
        long startTime = System.currentTimeMillis();
        if (unifiedAdData != null) {
            // If no ad is loaded or it carries no app info, no setter runs and the renderer keeps
            // whatever values it already had.
            if (unifiedAdData.getAppMiitInfo() != null) {
                arr.setVersionName(unifiedAdData.getAppMiitInfo().getVersionName());
                arr.setAuthorName(unifiedAdData.getAppMiitInfo().getAuthorName());
                arr.setPrivacyAgreement(unifiedAdData.getAppMiitInfo().getPrivacyAgreement());
                arr.setPermissionsUrl(unifiedAdData.getAppMiitInfo().getPermissionsUrl());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class resumes first, then the SDK ad is resumed when one exists.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down first, then the SDK ad is destroyed if one was loaded.
     */
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows three fields by reflection: one on the ad's own class, one on that value's class,
     * and one declared on the superclass of the second value's class, then casts the last value to
     * JSONObject. The field names come from StringDecoder. With no loaded ad, the getClass call
     * throws NullPointerException.
     */
    protected JSONObject buildAdvertiserJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adapterDataObj = ReflectionUtil.getFieldValue(unifiedAdData, unifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapterDataDelegate = ReflectionUtil.getFieldValue(adapterDataObj, adapterDataObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject advertiserJson = (JSONObject) ReflectionUtil.getFieldValue(adapterDataDelegate, adapterDataDelegate.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947597L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }
}
