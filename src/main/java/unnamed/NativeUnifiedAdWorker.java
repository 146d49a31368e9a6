/*
 * Wraps a native unified feed-ad request as one ad source within a bidding loader. loadAd builds a
 * listener and fires a single-ad request. On success the listener keeps the first ad, applies its
 * price and wraps it for display. It then marks the load succeeded and notifies adListener. On no
 * fill it hands off to the next source via loadNext. The stored ad data is later reused by doShow,
 * the win and loss reports, the resume and destroy hooks, and the reflective advertiser lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 联盟信息流
 */
public class NativeUnifiedAdWorker extends GdtBiddingAdLoader {
    /**
     * First ad from the latest successful load; stays null until onADLoaded receives a non-empty
     * list, so every later use checks for null except getReflectedJson.
     */
    private NativeUnifiedADData unifiedAdData;

    /**
     * Returns whatever getReflectedJson reaches and lets its Throwable propagate; called before
     * any ad has loaded, the null unifiedAdData makes the lookup throw.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject reflectedJson = getReflectedJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reflectedJson;
    }

    public NativeUnifiedAdWorker(Context context, AdSource baseAd, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidFloor) {
        super(context, baseAd, positionConfigItem, adListener, params, bidFloor);
    }

    /*
        请求信息流广告
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Both callbacks end the load: onNoAD and an empty onADLoaded fall through to the next
        // source, while a non-empty onADLoaded completes it.
        NativeADUnifiedListener adUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A tracking request goes out before anything else on a no-fill result.
                sendTrackingRequest("",0,3);
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                //无广告，加载下一个广告源
                loadNext();
                // The failure stat records the code and message joined into one string, and is
                // taken after loadNext has already been started.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1685521947592L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A null or empty list counts as no fill but, unlike onNoAD, moves on without a
                // tracking request or failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521947592L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }

                // Only the first element is used, matching the single ad asked for by loadData(1).
                unifiedAdData = list.get(0);

                //设置价格
                applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                // Price and placement request id are taken from the loaded ad before it is
                // wrapped, so they are already in place when adListener hears of the load.
                fillPlacementRequestId(unifiedAdData.getExtraInfo());

                VideoOption option = null;
                // mutedConfig 0 leaves option null so the library's own video defaults apply; 1
                // mutes both autoplay and the detail page; any other nonzero value, such as 2,
                // builds an option with muting off.
                if (mutedConfig != 0) {
                    boolean muted = (mutedConfig == 1) ? true : false;
                    option = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }

                // The wrapper receives adListener directly; doShow later replaces its listener
                // before rendering.
                nativeAdData = new GdtNativeAdWrapper(unifiedAdData,
                        option, sceneAdId, getSource().getSourceType(), positionId, adListener);

                // loadSucceed is set before onAdLoaded fires, so code reacting to the callback
                // already sees the load as successful.
                loadSucceed = true;

                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1685521947592L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };


        NativeUnifiedAD unifiedAd;
        // With no bidding token a plain request is made; a non-empty token selects the constructor
        // that carries it into the request.
        if(TextUtils.isEmpty(biddingToken)){
            unifiedAd = new NativeUnifiedAD(application,positionId, adUnifiedListener);
        }else {
            unifiedAd = new NativeUnifiedAD(application,positionId, adUnifiedListener,biddingToken);
        }

        //加载广告
        unifiedAd.loadData(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
        支持缓存
     */
    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports cache support, with no condition on the loaded ad.
        return true;
    }

    /*
        是否支持返回具体价格
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that a concrete eCPM can be supplied, which the price set in onADLoaded
        // backs.
        return true;
    }

    /*
        内部实现逻辑，子类重写实现广告展示逻辑
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        if (nativeAdData != null) {
            // The composite listener forwards to adListener; its onAdShowed override only calls
            // super, so show events pass through unchanged.
            nativeAdData.setListener(new CompositeAdListener(adListener,null) {

                @Override
                public void onAdShowed() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    super.onAdShowed();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1685521947592L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            );
        }
        // Rendering runs even when nativeAdData is null, for example if no ad was loaded.
        renderNativeInteraction(activity);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
        竞胜时上报竞胜信息
     */
    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAdData != null) {
            // The win price sent is winnerEcpm; nothing is reported when no ad was loaded.
            unifiedAdData.sendWinNotification(winnerEcpm);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass resume runs first, then the loaded ad is resumed if present.
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*
        竞败时上报竞败信息
     */
    @Override
    protected void onBidPriceReady(String advertiserName, int srcPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAdData != null) {
            // A debug line logs source type, position, winning advertiser and price before the
            // loss report.
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + advertiserName + StringDecoder.decode(new byte[]{}, new byte[]{}) + srcPrice);
            // The loss notification passes the competing price, a fixed reason code 1 and the
            // advertiser name; it is skipped when no ad was loaded.
            unifiedAdData.sendLossNotification(srcPrice, 1, advertiserName);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass teardown runs first, then the loaded ad is destroyed; unifiedAdData is
        // not cleared, so later calls still see the old reference.
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射从广告数据中逐层读取字段，得到其中的JSON
    protected JSONObject getReflectedJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // First hop reads a field declared on the ad data's runtime class; a null unifiedAdData
        // throws here at getClass.
        Object fieldValue = ReflectionUtil.getFieldValue(unifiedAdData, unifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Second hop reads a field of the first result's own class; a null first result throws at
        // getClass.
        Object fieldValue2 = ReflectionUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Third hop looks on the superclass of the second result rather than its own class, and
        // the cast throws ClassCastException if that field holds something other than a
        // JSONObject.
        JSONObject jSONObject = (JSONObject) ReflectionUtil.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947592L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
