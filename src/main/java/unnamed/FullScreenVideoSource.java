/*
 * Loads and shows a full-screen video ad through the TTAdSdk ad manager and TTAdNative, building
 * on CsjBiddingAdLoader, which supplies positionId, bidAdm, sceneAdId, params, adListener and
 * helpers such as loadNext and loadFailStat. buildAdSlot describes the request, and the same
 * description feeds both the bidding token and the real load. loadAd keeps the loaded ad and an
 * interaction listener in fields before it reports onAdLoaded. doShow later reattaches that
 * listener and displays the ad, so it does nothing until a load has succeeded. The interaction
 * callbacks forward ad events to adListener and show or hide video tips through
 * VideoTipsController.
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
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoSource extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds; while it is null, doShow
     * does nothing and getMediaExtraInfo2 throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Rebuilt on each successful load and given to the ad both at load time and again in doShow,
     * so the same callbacks are in place when the ad is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the superclass unchanged; this class sets no state of its own until
     * loadAd runs.
     */
    public FullScreenVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Asks the ad manager for a bidding token for the same slot that loadAd would request, so the
     * token and the later load describe one request.
     */
    @Override
    protected String getBiddingToken2() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous request and returns before any callback runs; results reach this
     * class only through the listener below.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot adSlots = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(adSlots, new TTAdNative.FullScreenVideoAdListener() {
            // On failure the next source is tried through loadNext, and then the failure is
            // recorded by loadFailStat with the SDK code and message joined into one string.
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + sceneAdId +
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1685521947564L){
                    System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            // Order matters here: the ad is stored and its request ids and listeners are set
            // before adListener.onAdLoaded, so a caller that shows the ad as soon as it hears
            // onAdLoaded finds fullScreenVideoAd and interactionListener already in place.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info as soon as it arrives,
                // before anything can show it.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events of the ad go to an AppDownloadTracker bound to this source;
                // doShow installs a fresh tracker again just before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoSource.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tips appear as soon as the ad is on screen, using the text from params
                        // or an empty string when params is null; in this class only
                        // onVideoComplete hides them.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1685521947564L){
                            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1685521947564L){
                            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Closing reports onRewardFinish before onAdClosed, and it does so whether or
                    // not onVideoComplete ran first, so a skipped video also reaches the reward
                    // step.
                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1685521947564L){
                            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion tells the listener first and then removes the tips that onAdShow
                    // put up.
                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1685521947564L){
                            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A skip is only forwarded; tips are not hidden on this path.
                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long end = System.currentTimeMillis();
                        long elapsed = end - start;
                        if (elapsed > 1685521947564L){
                            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1685521947564L){
                    System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            // Caching is only logged here; neither cached callback changes a field or notifies
            // adListener.
            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1685521947564L){
                    System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1685521947564L){
                    System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Requests the ad by positionId with a 500 by 500 express size, deep links allowed and
     * orientation 1. The bid response bidAdm is attached only when it is non-empty, so a load
     * without a bid sends a plain slot. configureAdSlotBuilder runs after these defaults, so
     * whatever it sets on the builder takes effect over them before build.
     */
    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureAdSlotBuilder(builder);
        AdSlot slot = builder.build();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Always returns true for this source.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing unless a load has succeeded and an activity is given. It reinstalls the
     * download tracker and the interaction listener right before showing, then shows the ad with
     * the GAME_GIFT_BONUS scene and no custom scene string.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this source as the FULL_VIDEO type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Returns the JSON from getMediaExtraInfo2 as it is; any reflection failure is not caught and
     * reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject jo = getMediaExtraInfo2();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return jo;
    }

    /**
     * Reads a private field of the loaded ad's concrete class by name, calls a no-argument
     * declared method on that field's value and casts the result to JSONObject. getDeclaredField
     * and getDeclaredMethod search only the exact runtime class and not its superclasses. A
     * different implementation class raises NoSuchFieldException or NoSuchMethodException, a null
     * field value gives a NullPointerException, and a result that is not JSON gives a
     * ClassCastException.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        long start = System.currentTimeMillis();
        Field m_Field = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));//反射调用需要获取的目标属性名
        m_Field.setAccessible(true);//把该属性设置成可访问的状态
        Object meta = m_Field.get(fullScreenVideoAd);//这里需要输入一个具体的类实例
        Method m_Method = meta.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));//反射调用需要该属性下的方法
        JSONObject jsonObj = (JSONObject) m_Method.invoke(meta);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1685521947565L){
            System.out.println(elapsed+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return jsonObj;
    }

}
