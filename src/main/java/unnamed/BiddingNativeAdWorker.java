/*
 * Loads one native ad from TTAdSdk for a bidding placement. A single buildAdSlot helper feeds both
 * the bidding-token request and the real load, so both use the same slot settings. loadAd works
 * asynchronously. On success it fills nativeAd and nativeAdData and tells adListener. On an error
 * or an empty result it moves on to loadNext and records the failure. readMediaExtraInfo, and
 * through it getAdvertisersInformation, needs a successful load first, and destroy releases the ad
 * before the parent cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class BiddingNativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onNativeAdLoad, so it stays null until a load succeeds; readMediaExtraInfo
     * before that throws NullPointerException.
     */
    private TTNativeAd nativeAd;

    public BiddingNativeAdWorker(Context ctx, AdSource

            adConfig, PositionConfigBean.PositionConfigItem

                                         positionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String mAdznID) {
        super(ctx, adConfig, positionConfigItem, adListener, mAdWorkerParams, mAdznID);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readMediaExtraInfo();
    }

    @Override
    protected String getBiddingToken2() {
        // Built from the same slot as loadAd, so the token describes the request that follows.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        return token;
    }


    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                // Hands control to the next source first, then records the error code joined with
                // the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as a failure, the same as onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept, matching setAdCount(1).
                    nativeAd = ads.get(0);
                    setRequestIds(nativeAd.getMediaExtraInfo());

                    nativeAdData = new CsjNativeAdData(nativeAd, adListener, BiddingNativeAdWorker.this);
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no listener the ad is still stored and can be shown.
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // A null or empty bid payload leaves a plain request without bid data.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the defaults above are set and just before build(), so it can adjust the
        // finished builder.
        configureAdSlotBuilder(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is not used; rendering works from the stored ad data.
        renderNativeView();
    }

    // Reads the ad's extra info through reflection on the SDK's base native ad class
    protected JSONObject readMediaExtraInfo() throws Throwable {
        // Looks one level up from the runtime class, so this depends on the SDK's class layout; a
        // missing field or method throws, and the Throwable goes to the caller.
        Class<?> baseNativeAdClazz = nativeAd.getClass().getSuperclass();
        Field mediaExtraInfoF = baseNativeAdClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mediaExtraInfoF.setAccessible(true);
        Object mediaExtraInfoHolder = mediaExtraInfoF.get(nativeAd);
        Method m = mediaExtraInfoHolder.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method takes no arguments; a result that is not a JSONObject throws
        // ClassCastException.
        return (JSONObject) m.invoke(mediaExtraInfoHolder);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run safely before any load has succeeded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
