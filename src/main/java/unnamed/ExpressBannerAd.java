/*
 * Loads one express draw-feed ad through TTAdSdk for a banner slot, renders it, and later places
 * its view in the banner container from params. loadAd builds the request with createAdSlot2 and
 * waits for SDK callbacks. A loaded ad is stored in expressAd, given download and interaction
 * listeners, then rendered, and only a successful render reports the ad as loaded. Errors, empty
 * results and render failures all call loadNext. doShow, getAdExtraJson and destroy all work on
 * the shared expressAd, so they only have an ad to use between a successful load and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends CsjBiddingAdLoader {

    /**
     * First ad from the latest successful load. It is set in onNativeExpressAdLoad, read by doShow
     * and getAdExtraJson, and cleared by destroy.
     */
    TTNativeExpressAd expressAd;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = getAdExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ExpressBannerAd(Context context, AdSource supplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, supplier, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        TTAdNative adNative = createAdNative2();

        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947560L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure and goes straight to loadNext, without
                // a loadFailStat entry.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521947560L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, matching setAdCount(1) in the slot.
                expressAd = list.get(0);
                // Passes the SDK's media extra info to setRequestIds before any listener or render
                // step runs.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadTracker(ExpressBannerAd.this));
                //设置广告互动监听回调
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // Forwards to adListener only if one was given; the view and type arguments
                    // are ignored.
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) adListener.onAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) adListener.onAdShowed();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) adListener.onAdLoaded();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685521947560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // The interaction listener is attached before render so that the render success or
                // failure callbacks have a receiver.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947560L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sizes the request from the banner container if it has been measured with both sides
     * positive, otherwise from the app screen. For example, a 1080x300 px container gives image
     * size 1080x300 in pixels and express size 1080x300 converted to dips. A container that is not
     * laid out yet (0 height) falls back to the full screen size.
     */
    private AdSlot createAdSlot2() {
        long startTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup adContainer = params.getBannerContainer();
            if (adContainer != null) {
                int adContainerWidth = adContainer.getWidth();
                int adContainerHeight = adContainer.getHeight();
                if (adContainerWidth > 0 && adContainerHeight > 0) {
                    width = adContainerWidth;
                    height = adContainerHeight;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.convertToDips(width), DensityUtils.convertToDips(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // When a bid response string exists, the load is tied to it with withBid; otherwise a
        // plain request is built.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The superclass hook runs after all settings above, so it can add to or replace them
        // before build.
        configureAdSlotBuilder(builder);
        AdSlot result = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity mActivity) {
        long startTime = System.currentTimeMillis();
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null
                && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad info JSON reflectively from a field declared two superclasses up
    protected JSONObject getAdExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two levels up from the ad object's runtime class. It throws NoSuchFieldException
        // if that class does not declare the named field, and NullPointerException if expressAd is
        // null.
        Class clazz = expressAd.getClass();
        Field field = clazz.getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so the field can be read even when it is not public.
        field.setAccessible(true);
        Object obj = field.get(expressAd);
        Class claz = obj.getClass();
        // getDeclaredMethod only finds methods declared on the value's own class, not inherited
        // ones. The result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        Method method = claz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject)method.invoke(obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
