/*
 * Loads a full-screen video ad through the openadsdk, passes its lifecycle events to the shared ad
 * listener, and plays it on request. loadAd builds an AdSlot and asks the SDK loader for an ad. On
 * success it stores the ad and a newly built interaction listener in fields, and doShow later
 * reattaches both, so showing does nothing until a load has succeeded. On failure the worker moves
 * on through loadNext and records the failure. The same slot builder feeds the bidding-token
 * request, and advertiser information is read from the loaded ad by reflection, so that step also
 * needs a finished load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs; doShow and getMediaExtraJson both read it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once for each successful load and kept so doShow can attach it again to the same ad
     * before playing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON from getMediaExtraJson unchanged. Called before a load has succeeded,
     * fullScreenAd is null and the NullPointerException reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject mediaExtraJson = getMediaExtraJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return mediaExtraJson;
    }

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Builds the same slot loadAd would use, so bidAdm and the base-class builder settings also
     * shape the token request; the true and 8 arguments go to the SDK as they are.
     */
    @Override
    protected String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    /**
     * Only starts the request; every result arrives later through the anonymous
     * FullScreenVideoAdListener, whose callbacks write this worker's fields.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot buildAdSlot = buildAdSlot();
        TTAdNative createAdNative2 = createAdNative2();
        createAdNative2.loadFullScreenVideoAd(buildAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String str2 = FullScreenVideoAdWorker.this.AD_LOG_TAG;
                AppLog.logError(str2, toString() + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                // The next source is requested before the failure is recorded; the failure text is
                // the SDK error code followed by its message.
                FullScreenVideoAdWorker.this.loadNext();
                FullScreenVideoAdWorker.this.loadFailStat(i + StringDecoder.decode(new byte[0], new byte[0]) + str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1685521947567L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String str = FullScreenVideoAdWorker.this.AD_LOG_TAG;
                AppLog.logInfo(str, toString() + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.positionId);
                FullScreenVideoAdWorker.this.fullScreenAd = tTFullScreenVideoAd;
                FullScreenVideoAdWorker fullScreenVideoAdWorker = FullScreenVideoAdWorker.this;
                // Request ids are taken from the SDK's media extra info as soon as the ad is
                // available.
                fullScreenVideoAdWorker.setRequestIds(fullScreenVideoAdWorker.fullScreenAd.getMediaExtraInfo());
                FullScreenVideoAdWorker.this.fullScreenAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdWorker.this));
                // The listener is a field rather than a local so that doShow can attach the same
                // instance again before playback.
                FullScreenVideoAdWorker.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdClose() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdWorker.this.adListener != null) {
                            FullScreenVideoAdWorker.this.adListener.onRewardFinish();
                            FullScreenVideoAdWorker.this.adListener.onAdClosed();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1685521947566L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdShow() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        String str2 = FullScreenVideoAdWorker.this.AD_LOG_TAG;
                        AppLog.logInfo(str2, StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode(new byte[0], new byte[0]) + FullScreenVideoAdWorker.this.positionId);
                        if (FullScreenVideoAdWorker.this.adListener != null) {
                            FullScreenVideoAdWorker.this.adListener.onAdShowed();
                        }
                        VideoTipsController.getInstance(FullScreenVideoAdWorker.this.application).showTips(FullScreenVideoAdWorker.this.params != null ? FullScreenVideoAdWorker.this.params.getVideoTips() : "");
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1685521947566L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdVideoBarClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdWorker.this.adListener != null) {
                            FullScreenVideoAdWorker.this.adListener.onAdClicked();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1685521947566L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onVideoComplete() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdWorker.this.adListener != null) {
                            FullScreenVideoAdWorker.this.adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(FullScreenVideoAdWorker.this.application).hideTips();
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1685521947566L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onSkippedVideo() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (FullScreenVideoAdWorker.this.adListener != null) {
                            FullScreenVideoAdWorker.this.adListener.onSkippedVideo();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1685521947566L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                };
                // The listener is attached now and again in doShow, so events are routed even if
                // the SDK keeps only the last one set.
                FullScreenVideoAdWorker.this.fullScreenAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker.this.interactionListener);
                // onAdLoaded goes out last, after the ad, request ids, download tracker and
                // interaction listener are all in place, so a listener that shows at once finds a
                // ready ad.
                if (FullScreenVideoAdWorker.this.adListener != null) {
                    FullScreenVideoAdWorker.this.adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1685521947567L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                String str = FullScreenVideoAdWorker.this.AD_LOG_TAG;
                AppLog.logInfo(str, toString() + StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1685521947567L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1685521947567L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Builds a fresh slot on each call: the code id from positionId, a 500 by 500 express size,
     * deep links enabled and orientation code 1.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder codeId = new AdSlot.Builder().setCodeId(this.positionId);
        float f = 500;
        AdSlot.Builder supportDeepLink = codeId.setExpressViewAcceptedSize(f, f).setSupportDeepLink(true);
        supportDeepLink.setOrientation(1);
        // TextUtils.isEmpty treats null and "" alike, so a bid payload is attached only when
        // bidAdm holds at least one character.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            supportDeepLink.withBid(this.bidAdm);
        }
        // The base-class hook runs after the defaults above, so any setting it makes on the same
        // builder comes after them.
        configureAdSlotBuilder(supportDeepLink);
        AdSlot build = supportDeepLink.build();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return build;
    }

    /**
     * Always true, so this worker is treated as a video source.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.fullScreenAd != null && activity != null) {
            // A new download tracker and the stored interaction listener are set again right
            // before showing, so the ad reports to this worker at play time.
            this.fullScreenAd.setDownloadListener(new AppDownloadTracker(this));
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Plays under the SDK's GAME_GIFT_BONUS scene constant, passing null as the scene
            // name.
            this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    // Reads the ad's internal JSON data through reflection
    protected JSONObject getMediaExtraJson() throws Throwable {
        // getDeclaredField looks only at the ad's concrete class, not its superclasses. A missing
        // field or method, a null field value, or a result that is not a JSONObject each throws to
        // the caller.
        long currentTimeMillis = System.currentTimeMillis();
        Field declaredField = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.fullScreenAd);
        // The value of the reflected field is the object the no-argument method is called on, and
        // its result is cast straight to JSONObject.
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), new Class[0]).invoke(obj, new Object[0]);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jSONObject;
    }
}
