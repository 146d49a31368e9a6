/*
 * Loads and shows one interaction-style express ad through the Pangle (TTAdSdk) SDK for a bidding
 * ad loader. loadAd builds an AdSlot, requests the ad, keeps the first result, attaches download
 * and interaction listeners, then renders it, and success or failure reaches the host listener or
 * the next source through loadNext. The loaded ad and its interaction listener are kept in fields
 * shared by doShow, destroy and the reflective advertiser lookup, so those calls only act after a
 * load has stored an ad. Each method also times itself and prints the elapsed time only when it
 * passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

/**
 * Loader for express interaction ads whose slot size is chosen from the position's ad style.
 */
@Deprecated
public class TtNativeExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only by a non-empty load callback and cleared by destroy; doShow and readAdvertisersJson
     * depend on it being non-null.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Built during load and attached again in doShow so show, click and dismiss events reach
     * adListener.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Ad style copied from the position config when constructed; getAcceptedHeight turns it into
     * the slot height.
     */
    private int adStyle;
    /**
     * Stores the style after the superclass setup, so it is ready before any slot is built.
     */
    public TtNativeExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, listener, params,requestId);
        this.adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Returns the advertiser JSON from the loaded ad; any reflection error from
     * readAdvertisersJson propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject advertisersJson = readAdvertisersJson();

        long elapsed = System.currentTimeMillis() - start;
        // Keeps the elapsed time only when it passes the fixed threshold, otherwise 0, so the
        // print below runs only in that case.
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersJson;
    }

    /**
     * Asks the SDK for a bidding token using the same slot settings a real load would use, so any
     * bidAdm already set is included.
     */
    @Override
    protected String getBiddingToken2() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,2);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685521947558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
    /**
     * Starts an asynchronous load; the outcome arrives later through the callbacks below, not
     * through this method's return.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();
        // Requests an interaction express ad on the native loader the superclass creates.
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // Logs the SDK error code and message before the failure is recorded and the next
                // source is tried.
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next ad source so a failed request does not stall the chain.
                loadNext();

                long elapsed = System.currentTimeMillis() - start;
                long reported = elapsed > 1685521947558L ? elapsed : 0;
                if (reported > 0L) {
                    System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty result counts as a failure and passes on to the next source
                // without touching the stored ad.
                if (ads == null || ads.size() == 0) {
                    loadNext();

                    long elapsed = System.currentTimeMillis() - start;
                    long reported = elapsed > 1685521947558L ? elapsed : 0;
                    if (reported > 0L) {
                        System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // The slot asks for one ad, so only the first entry is kept.
                nativeExpressAd = ads.get(0);
                // Passes the ad's media extra info to the superclass to record request ids.
                setRequestIds(nativeExpressAd.getMediaExtraInfo());

                // Download events are reported through a tracker bound to this worker.
                nativeExpressAd.setDownloadListener(new AppDownloadTracker(TtNativeExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        long reported = elapsed > 1685521947558L ? elapsed : 0;
                        if (reported > 0L) {
                            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        long reported = elapsed > 1685521947558L ? elapsed : 0;
                        if (reported > 0L) {
                            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        long reported = elapsed > 1685521947558L ? elapsed : 0;
                        if (reported > 0L) {
                            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure is treated like a load failure and moves on to the next
                        // source, while the ad object stays stored.
                        loadNext();

                        long elapsed = System.currentTimeMillis() - start;
                        long reported = elapsed > 1685521947558L ? elapsed : 0;
                        if (reported > 0L) {
                            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Loaded is reported only here, after rendering succeeds, not when the ad data
                    // arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        long reported = elapsed > 1685521947558L ? elapsed : 0;
                        if (reported > 0L) {
                            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                nativeExpressAd.setExpressInteractionListener(interactionListener);
                // Rendering runs after the listener is set, so both render callbacks can reach it.
                nativeExpressAd.render();

                long elapsed = System.currentTimeMillis() - start;
                long reported = elapsed > 1685521947558L ? elapsed : 0;
                if (reported > 0L) {
                    System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        // Express width is fixed at 350 and the height comes from the ad style; one ad is
        // requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, getAcceptedHeight(350))
                .setImageAcceptedSize(640, 320);
        // Adds the bid markup only when bidAdm holds text, so plain non-bid loads leave it out.
        if (!TextUtils.isEmpty(bidAdm))
            builder.withBid(bidAdm);

        // Lets the superclass add its own settings before the slot is built.
        configureAdSlotBuilder(builder);

        AdSlot adSlot = builder.build();

        long elapsed = System.currentTimeMillis() - start;
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Express view height for the configured ad style; 0 for unknown styles.
    private int getAcceptedHeight(int expressWidth) {
        long start = System.currentTimeMillis();

        // Style 52 gives a square slot: width 350 gives height 350.
        if (adStyle == 52)
        {
            long elapsed = System.currentTimeMillis() - start;
            long reported = elapsed > 1685521947558L ? elapsed : 0;
            if (reported > 0L) {
                System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expressWidth;
        } else if (adStyle == 53)
        {
            // Integer division happens first: 350/2 is 175, times 3 gives 525.
            int result = expressWidth/2 * 3;

            long elapsed = System.currentTimeMillis() - start;
            long reported = elapsed > 1685521947558L ? elapsed : 0;
            if (reported > 0L) {
                System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (adStyle == 54)
        {
            // Integer division first drops the remainder: 350/3 is 116, times 2 gives 232 rather
            // than 233.
            int result = expressWidth/3 * 2;

            long elapsed = System.currentTimeMillis() - start;
            long reported = elapsed > 1685521947558L ? elapsed : 0;
            if (reported > 0L) {
                System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long elapsed = System.currentTimeMillis() - start;
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Nothing is shown, and no error is raised, if no ad is loaded or no activity is given.
        if (nativeExpressAd != null && activity != null) {
            // Download and interaction listeners are set again before showing, so events from the
            // shown ad go to this worker.
            nativeExpressAd.setDownloadListener(new AppDownloadTracker(this));
            nativeExpressAd.setExpressInteractionListener(interactionListener);
            nativeExpressAd.showInteractionExpressAd(activity);
        }

        long elapsed = System.currentTimeMillis() - start;
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a hidden field of the loaded ad via reflection and returns the JSON its getter yields.
    protected JSONObject readAdvertisersJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Needs a loaded ad: a null nativeExpressAd throws here, and a field the ad class does not
        // declare throws NoSuchFieldException.
        Field hiddenField = nativeExpressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read the field when Java access checks would otherwise block it.
        hiddenField.setAccessible(true);
        Object fieldValue = hiddenField.get(nativeExpressAd);
        // Looks up a no-argument method declared on the field value's own class.
        Method jsonGetter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method does not return a JSONObject.
        JSONObject advertisersJson = (JSONObject) jsonGetter.invoke(fieldValue);

        long elapsed = System.currentTimeMillis() - start;
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersJson;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Superclass cleanup runs first, then the SDK ad is released.
        super.destroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            // Clearing the field makes any later doShow do nothing.
            nativeExpressAd = null;
        }

        long elapsed = System.currentTimeMillis() - start;
        long reported = elapsed > 1685521947558L ? elapsed : 0;
        if (reported > 0L) {
            System.out.println(reported + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
