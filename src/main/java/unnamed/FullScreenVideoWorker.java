/*
 * Loads and shows a TTAdSdk full-screen video ad for one ad position, on top of the CSJ bidding
 * loader. loadAd asks the SDK for an ad using the slot from createAdSlot, and the outcome arrives
 * in callbacks. On failure the worker logs, calls loadNext and reports the failure. On success it
 * stores the ad, records request ids, attaches a download tracker and an interaction listener,
 * then signals onAdLoaded. doShow does nothing until a load has succeeded, and the interaction
 * listener relays show, click, skip, completion and close events to adListener while toggling
 * video tips.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends CsjBiddingAdLoader {
    /**
     * Assigned only in onFullScreenVideoAdLoad and null until then; doShow checks for null, but
     * readMediaExtraInfo does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and kept so that doShow can attach the same listener again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoWorker(Context ctx, AdSource adParams, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String adTag) {
        super(ctx, adParams, positionConfigItem, adListener, params, adTag);
    }

    @Override
    protected String getBiddingToken2() {
        long start = System.currentTimeMillis();
        // The bidding token is requested for the same slot used for loading, tagged with the
        // full-screen video ad type.
        String biddingToken = TTAdSdk.getAdManager()
                .getBiddingToken(createAdSlot(), true, com.bytedance.sdk.openadsdk.AdSlot.TYPE_FULL_SCREEN_VIDEO);
        long used = System.currentTimeMillis() - start;
        if (used > 1685521947569L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        final TTAdNative adNative = createAdNative2();
        // The request is asynchronous: loadAd returns at once, and the result is handled only in
        // the callbacks of this listener.
        adNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG,
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure, loadNext is called first, and then the code and message are joined
                // into one string for loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long used = System.currentTimeMillis() - start;
                if (used > 1685521947568L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored before the next lines, which read its media extra info and
                // attach a download tracker that is given this worker.
                fullScreenVideoAd = ad;
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // adListener may be null, so every relay in this listener checks it before
                        // calling.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params, and an empty string is used when params
                        // is null.
                        VideoTipsController.get(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long used = System.currentTimeMillis() - start;
                        if (used > 1685521947568L) {
                            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long used = System.currentTimeMillis() - start;
                        if (used > 1685521947568L) {
                            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // Every close reports onRewardFinish and then onAdClosed, including a
                        // close that follows onSkippedVideo.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close as well as on completion, so they are removed
                        // whether or not the video plays to the end.
                        VideoTipsController.get(application).hideVideoTips();
                        long used = System.currentTimeMillis() - start;
                        if (used > 1685521947568L) {
                            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }


                        // Completion hides the tips but does not report a close; onAdClose still
                        // fires separately.
                        VideoTipsController.get(application).hideVideoTips();

                        long used = System.currentTimeMillis() - start;
                        if (used > 1685521947568L) {
                            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long used = System.currentTimeMillis() - start;
                        if (used > 1685521947568L) {
                            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here at load time and again in doShow, so the ad carries this listener
                // whichever path reaches the show.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the ad and its listener are set, so a show
                    // started from this callback finds both ready.
                    adListener.onAdLoaded();
                }
                long used = System.currentTimeMillis() - start;
                if (used > 1685521947568L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long used = System.currentTimeMillis() - start;
                if (used > 1685521947568L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                long used = System.currentTimeMillis() - start;
                if (used > 1685521947568L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long used = System.currentTimeMillis() - start;
        if (used > 1685521947569L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long used = System.currentTimeMillis() - start;
        if (used > 1685521947569L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // With no loaded ad or a null activity the call silently does nothing, and no failure is
        // reported to adListener.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long used = System.currentTimeMillis() - start;
        if (used > 1685521947569L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject object = readMediaExtraInfo();
        long used = System.currentTimeMillis() - start;
        if (used > 1685521947569L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Reads a JSON object from an internal object of the loaded ad through reflection.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        // Precondition: a load must have succeeded. If fullScreenVideoAd is null, the getClass
        // call throws a NullPointerException.
        long start = System.currentTimeMillis();
        // getDeclaredField searches only fields declared on the ad's exact runtime class, not its
        // superclasses; if no field matches, NoSuchFieldException is thrown.
        Field innerField = fullScreenVideoAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the private field be read from outside its class; without it, get
        // throws IllegalAccessException.
        innerField.setAccessible(true);
        Object inner = innerField.get(fullScreenVideoAd);
        // The method is looked up among the methods declared on the runtime class of the field's
        // value and takes no arguments. A null field value throws a NullPointerException here.
        Method method = inner.getClass()
                .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast to JSONObject, so any other return type throws a ClassCastException,
        // while a null return yields null.
        JSONObject ret = (JSONObject) method.invoke(inner);
        long used = System.currentTimeMillis() - start;
        if (used > 1685521947569L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
