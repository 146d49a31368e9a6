/*
 * Loads one native express banner ad through the ad SDK, renders it, and places the rendered view
 * into the banner container from the worker params. loadAd builds the request slot, keeps the
 * first returned ad, and reports loaded only after rendering succeeds, at which point it stores
 * the view and its pixel size. A failed load or render records a failure stat and calls loadNext.
 * doShow relies on that stored view: it attaches the listeners again, wires the dislike callback
 * and adds the view inside a centered wrapper. The same slot builder also feeds the bidding token
 * request, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 横幅广告位广告代码
 */
public class BannerNativeExpressAd extends CsjBiddingAdLoader {

    /**
     * First ad from the latest load. destroy sets it to null, after which doShow skips listener
     * wiring and getAdInfoJson returns null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered ad view, set only in onRenderSuccess. doShow attaches it only while it has no
     * parent, so a repeated show does not add it twice.
     */
    private View adView;
    /**
     * Rendered width in pixels, converted from the render callback's size. It stays 0 until
     * rendering succeeds, and in that case doShow adds the view without an explicit size.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Kept so doShow can attach the same callbacks to the ad again before showing it.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public BannerNativeExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        // Results arrive through this listener, and each failure path ends in loadNext so the
        // caller can move on.
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtils.e(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is passed on to loadNext without recording a failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.i(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The slot requests one ad (setAdCount(1)), so only the first entry is used.
                expressAd = ads.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(BannerNativeExpressAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.e(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        adWidth = DensityUtils.convertToPixels(width);
                        adHeight = DensityUtils.convertToPixels(height);
                        LogUtils.i(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The outcome of rendering is delivered to onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot() {
        // Default width in dp, used when no container is set or it has no usable width.
        int expressViewAcceptedWidth = 320;
        if (params != null && params.getBannerContainer()!= null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // Usable width in pixels is the container width minus its horizontal padding. For
            // example, 1080 with 20 padding on each side gives 1040. A container that has not been
            // laid out yet reports width 0, so the default is kept.
            final int showWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (showWidth > 0) {
                expressViewAcceptedWidth = DensityUtils.convertToDips(showWidth);
            }
        }
        //创建广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder() //创建广告位参数建造工具类
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, 0)
                .setImageAcceptedSize(640, 320);
        // A non-empty bidAdm is attached to the slot; otherwise the request has no bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The superclass hook runs last, so it can override any value set above.
        configureAdSlotBuilder(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // The dislike callback and the wrapper both need an activity, so without one nothing is
        // shown.
        if (activity == null) {
            LogUtils.e(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // The listeners are set again on the same ad object before it is shown.
            expressAd.setDownloadListener(new AppDownloadTracker(BannerNativeExpressAd.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (expressAd != null) {
                        // Picking a dislike reason removes the ad view from its parent and reports
                        // the ad closed.
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // The view is added only if rendering has stored it, it has no parent yet, and a container
        // exists.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The wrapper spans the container width with wrapped height and is centered. The ad
            // sits centered inside it at its rendered pixel size when both sides are positive.
            FrameLayout wrapper = new FrameLayout(activity);
            viewParams.gravity = Gravity.CENTER;
            viewGroup.addView(wrapper, viewParams);
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                adParams.gravity = Gravity.CENTER;
                wrapper.addView(adView, adParams);
            } else {
                wrapper.addView(adView);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Advertiser info is the ad's info JSON, which is null when no ad is loaded.
        return getAdInfoJson();
    }

    // Reads the ad's info JSON from the SDK implementation object via reflection
    protected JSONObject getAdInfoJson() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        // The field holding the info object is looked up on the concrete class when its
        // superclass's first interface is TTNativeExpressAd, and on the superclass otherwise.
        Class[] interfaces = expressAd.getClass().getSuperclass().getInterfaces();
        Class clz;
        if (interfaces != null && interfaces.length > 0 && interfaces[0] == TTNativeExpressAd.class ) {
            clz = expressAd.getClass();
        } else {
            clz = expressAd.getClass().getSuperclass();
        }
        // The field is made accessible and read, and a no-argument method on its value returns the
        // JSON. Reflection errors propagate to the caller.
        Field field = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(expressAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject infoJson = (JSONObject) infoMethod.invoke(fieldValue);
        return infoJson;
    }

    @Override
    protected String getBiddingToken2() {
        // The token is built from the same slot as a load, so it uses the current container width
        // and any bidAdm.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    public void destroy() {
        // Superclass cleanup runs first. Then the SDK ad is released and cleared.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
