/*
 * Loads one full-screen video ad through the TTAdSdk native loader, keeps it, and later shows it
 * on an Activity while forwarding the ad's lifecycle events to the shared IAdListener. loadAd has
 * to succeed before doShow does anything. Its load callback stores the ad in videoAd and builds
 * interactionListener, and doShow attaches both again just before showing. A load error passes
 * control to loadNext and records a failure stat. For bidding, getBiddingToken2 asks the SDK for a
 * token for the slot that createAdSlot builds, and getAdvertisersInformation pulls a JSON object
 * out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频拉取、展示
 */

public class FullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and cleared in destroy. While it is null, doShow does
     * nothing and readMediaExtraInfo throws a NullPointerException at its first step.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Built once for each successful load and kept in a field so that doShow can attach the same
     * listener again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON object that readMediaExtraInfo pulls from the loaded ad. Any reflection
     * failure propagates to the caller as a Throwable, so the result only means something after a
     * load has succeeded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each method wraps its body in two currentTimeMillis reads. The println runs only when
        // the elapsed milliseconds exceed the fixed threshold, and it never changes what the
        // method returns or does.
        long beginNew__ = System.currentTimeMillis();
        JSONObject jsonObject = readMediaExtraInfo();
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public FullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Asks the SDK's ad manager for a bidding token describing the same slot that loadAd would
     * request; the boolean and numeric arguments go to the SDK unchanged.
     */
    @Override
    protected String getBiddingToken2() {
        long beginNew__ = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long beginNew__ = System.currentTimeMillis();
        // Each load builds a fresh slot and a fresh anonymous listener. The callbacks arrive
        // later, so loadAd returns before videoAd is set.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long beginNew__ = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure, control moves to loadNext first; then the error code and message are
                // joined into one string for loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endNew__ = System.currentTimeMillis();
                long costNew__ = endNew__ - beginNew__;
                if (costNew__ > 1685521947566L) {
                    System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long beginNew__ = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad has to be stored before the next lines, because setRequestIds, the
                // download tracker and later getAdvertisersInformation all read it through this
                // field.
                videoAd = ad;
                // Passes the ad's media extra info to the base class to set the request ids for
                // this load.
                setRequestIds(videoAd.getMediaExtraInfo());
                // The tracker is given this adapter, so download events from the ad are reported
                // against it.
                videoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long beginNew__ = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tip text taken from params, or an empty string when params is
                        // null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long endNew__ = System.currentTimeMillis();
                        long costNew__ = endNew__ - beginNew__;
                        if (costNew__ > 1685521947565L) {
                            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long beginNew__ = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endNew__ = System.currentTimeMillis();
                        long costNew__ = endNew__ - beginNew__;
                        if (costNew__ > 1685521947565L) {
                            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long beginNew__ = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is called unconditionally before onAdClosed, so
                            // listeners receive it on every close, whether or not onVideoComplete
                            // or onSkippedVideo came first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endNew__ = System.currentTimeMillis();
                        long costNew__ = endNew__ - beginNew__;
                        if (costNew__ > 1685521947565L) {
                            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long beginNew__ = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tips shown in onAdShow. In this listener only completion
                        // reaches this call; the skip path does not hide them.
                        VideoTipsController.getInstance(application).hideTips();

                        long endNew__ = System.currentTimeMillis();
                        long costNew__ = endNew__ - beginNew__;
                        if (costNew__ > 1685521947565L) {
                            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long beginNew__ = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endNew__ = System.currentTimeMillis();
                        long costNew__ = endNew__ - beginNew__;
                        if (costNew__ > 1685521947565L) {
                            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is raised, so a listener that shows
                // straight from onAdLoaded already finds both videoAd and interactionListener set.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endNew__ = System.currentTimeMillis();
                long costNew__ = endNew__ - beginNew__;
                if (costNew__ > 1685521947566L) {
                    System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long beginNew__ = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endNew__ = System.currentTimeMillis();
                long costNew__ = endNew__ - beginNew__;
                if (costNew__ > 1685521947566L) {
                    System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long beginNew__ = System.currentTimeMillis();
                long endNew__ = System.currentTimeMillis();
                long costNew__ = endNew__ - beginNew__;
                if (costNew__ > 1685521947566L) {
                    System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long beginNew__ = System.currentTimeMillis();
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long beginNew__ = System.currentTimeMillis();
        // With no loaded ad or a null activity, the call returns silently: nothing is shown and no
        // listener is notified.
        if (videoAd != null && activity != null) {
            // Attaches the download tracker and the stored interaction listener again right before
            // showing, so events from this show reach the current adapter.
            videoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdapter.this));
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad in the GAME_GIFT_BONUS scene with no custom scene name.
            videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long beginNew__ = System.currentTimeMillis();
        // The base cleanup runs first, and only then is the ad reference dropped.
        // interactionListener is left in place, but doShow can't use it until a new load sets
        // videoAd again.
        super.destroy();
        if (videoAd != null) {
            videoAd = null;
        }
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long beginNew__ = System.currentTimeMillis();
        // Reports the INTERACTION source type rather than a video type, which matches isVideo
        // returning false.
        AdSourceType result = AdSourceType.INTERACTION;
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads the ad's internal extra info object via reflection
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long beginNew__ = System.currentTimeMillis();
        // Reads a declared field from the ad's concrete runtime class. getDeclaredField does not
        // search superclasses, so if that class lacks the named field, a NoSuchFieldException
        // reaches the caller.
        Class adClass = videoAd.getClass();
        Field field = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The field's value is treated as the holder of the extra info; if it is null, the next
        // line throws a NullPointerException.
        Object mediaExtraInfoImpl = field.get(videoAd);
        Class implClass = mediaExtraInfoImpl.getClass();
        // Looks up a declared method with no parameters on the holder's own class, again without
        // searching superclasses.
        Method method = implClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The call's result is cast to JSONObject; any other type raises a ClassCastException, and
        // a null result is returned as null.
        JSONObject result = (JSONObject) method.invoke(mediaExtraInfoImpl);
        long endNew__ = System.currentTimeMillis();
        long costNew__ = endNew__ - beginNew__;
        if (costNew__ > 1685521947566L) {
            System.out.println(costNew__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
