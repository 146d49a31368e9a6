/*
 * Requests, renders and shows a single express banner ad from the ad SDK for one ad position, on
 * top of the bidding loader it extends. buildAdSlot sizes the request from the banner container's
 * current width and adds any bid string, and both loadAd and getBiddingToken2 build their slot
 * through it. loadAd keeps the first returned ad in expressAd, attaches a shared interaction
 * listener and starts rendering. Callers hear that the ad loaded only once rendering succeeds,
 * while a load error, an empty result or a failed render all pass control on through loadNext.
 * doShow later puts the rendered view into the container, and onDestroy releases the ad; the
 * reflection helper reads from the same ad object, so it needs a successful load and no destroy in
 * between.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TTBannerAd extends CsjBiddingAdLoader {

    /**
     * Height sent with the express size request; it starts at zero and nothing in this class
     * changes it.
     */
    protected int adHeight = 0;
    /**
     * Ad kept from the last successful load. It is null before that and again after onDestroy, and
     * doShow and getReflectedExtraInfo both read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Held in a field so doShow can reattach the exact callbacks that loadAd set before rendering.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public TTBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sType) {
        super(context, adSource, positionConfigItem, listener, params, sType);
    }

    /**
     * The token is built from the same slot a real load would use, so it carries the same position
     * id, width and any bid string.
     */
    @Override
    protected String getBiddingToken2() {

        long graySysTime1685521947563 = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The request is asynchronous: this method returns at once, and results arrive on the listener
     * below, which either keeps and renders an ad or moves on with loadNext.
     */
    @Override
    protected void loadAd() {

        long graySysTime1685521947563 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Joins code and message into one error string, records it through loadFailStat, then
            // lets the base class try the next source.
            @Override
            public void onError(final int code, final String message) {

                long graySysTime1685521947562 = System.currentTimeMillis();
                String err = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                loadFailStat(err);
                loadNext();
                long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                if (allTime1685521947562 > 1685521947562L) {
                    System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only the first ad is used, which matches the slot's ad count of one. A null or empty
            // list moves on with loadNext but, unlike onError, records no failure stat.
            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {

                long graySysTime1685521947562 = System.currentTimeMillis();
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                    if (allTime1685521947562 > 1685521947562L) {
                        System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                expressAd = ads.get(0);
                // Request ids come from the ad's media extra info and are stored before rendering
                // starts.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(TTBannerAd.this));

                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // Forwards the click to adListener only when one is set.
                    @Override
                    public void onAdClicked(View view, int type) {

                        long graySysTime1685521947562 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                        if (allTime1685521947562 > 1685521947562L) {
                            System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Resets the base class's click and show-notification flags before reporting
                    // the show, so each display starts from a clean state.
                    @Override
                    public void onAdShow(View view, int type) {

                        long graySysTime1685521947562 = System.currentTimeMillis();
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                        if (allTime1685521947562 > 1685521947562L) {
                            System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure is handled like a load failure: the loader moves on to the
                    // next source.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                        long graySysTime1685521947562 = System.currentTimeMillis();
                        loadNext();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                        if (allTime1685521947562 > 1685521947562L) {
                            System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This is the only place onAdLoaded fires, so callers are told about a load
                    // only after a rendered view exists.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        long graySysTime1685521947562 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                        if (allTime1685521947562 > 1685521947562L) {
                            System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener has to be attached before render(), or the render success and
                // failure callbacks would have nowhere to go.
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render();
                long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                if (allTime1685521947562 > 1685521947562L) {
                    System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Width falls back to 320 unless a container is present and already has positive inner width.
     * For example, a container 1080 px wide with 24 px padding at each end gives 1032 px, which
     * DensityUtils.convertToDips converts. A container not yet laid out reports width 0, so the
     * inner width is zero or negative and 320 is kept.
     */
    private AdSlot buildAdSlot() {

        long graySysTime1685521947563 = System.currentTimeMillis();
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int containWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (containWidth > 0) {
                adWidth = DensityUtils.convertToDips(containWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(640, 320);
        // The bid string is attached only when it is non-empty, so a load without bidding sends a
        // plain slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The base class hook runs after the defaults above and before build, so it can change any
        // of them.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Adds the view only when an ad is loaded, its view has no parent yet and a container exists.
     * A second call while the view is attached does nothing, so the view is never added twice.
     */
    @Override
    protected void doShow(Activity activity) {

        long graySysTime1685521947563 = System.currentTimeMillis();
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // The download tracker and listener are set again here so that a show always runs with
            // this loader's callbacks.
            expressAd.setDownloadListener(new AppDownloadTracker(TTBannerAd.this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                    long graySysTime1685521947562 = System.currentTimeMillis();

                    long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                    if (allTime1685521947562 > 1685521947562L) {
                        System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Runs when the user dismisses the ad through the dislike menu. It detaches the
                // view and reports the ad as closed.
                @Override
                public void onSelected(int i, String s, boolean b) {

                    long graySysTime1685521947562 = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long allTime1685521947562 = System.currentTimeMillis() - graySysTime1685521947562;
                    if (allTime1685521947562 > 1685521947562L) {
                        System.out.println(allTime1685521947562 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {

                    long graySysTime1685521947563 = System.currentTimeMillis();

                    long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
                    if (allTime1685521947563 > 1685521947563L) {
                        System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The container is taken from params again here; the condition above has already
            // checked that it is non-null.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {

        long graySysTime1685521947563 = System.currentTimeMillis();
        // Base cleanup runs first. Then the ad is destroyed and the field cleared, so later doShow
        // calls skip it and the reflection helper fails fast.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 广告的竞价信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long graySysTime1685521947563 = System.currentTimeMillis();
        // Any exception from reflection is passed straight to the caller, because this method
        // declares Throwable.
        JSONObject extraInfo = getReflectedExtraInfo();
        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * 通过反射读取广告对象的内部字段并调用其方法获取竞价信息
     *
     * @return 反射结果
     * @throws Throwable 异常表示反射不成功
     */
    protected JSONObject getReflectedExtraInfo() throws Throwable {

        long graySysTime1685521947563 = System.currentTimeMillis();

        // getDeclaredField looks only at fields declared directly on the ad's runtime class, not
        // inherited ones, and throws NoSuchFieldException if none matches. A null expressAd,
        // before loading or after onDestroy, throws NullPointerException here.
        Field getFld = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        getFld.setAccessible(true);
        Object o = getFld.get(expressAd);
        // Calls a no-argument method declared on the field's value and casts the result. A null
        // field value throws NullPointerException, a result of another type throws
        // ClassCastException, and a null result is returned as null.
        JSONObject extraInfo = (JSONObject) o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(o);

        long allTime1685521947563 = System.currentTimeMillis() - graySysTime1685521947563;
        if (allTime1685521947563 > 1685521947563L) {
            System.out.println(allTime1685521947563 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extraInfo;
    }

}
