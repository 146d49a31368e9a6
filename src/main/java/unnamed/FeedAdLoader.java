/*
 * Requests one feed ad from the Pangle SDK (TTAdSdk) for a bidding-capable loader and exposes it
 * to the rest of the ad framework. buildAdSlot assembles the single request shape that both
 * getBiddingToken2 and loadAd use, so the token and the load describe the same slot. loadAd is
 * asynchronous: on success the first ad is stored in feedAd, wrapped in FeedNativeAdData and
 * announced to adListener; on error or an empty result it hands over to loadNext. doShow,
 * readAdJson and destroy all act on the stored feedAd, so they only do useful work after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends CsjBiddingAdLoader {
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject adJson = readAdJson();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    /**
     * renderControlEnabled is set to true after the superclass constructor runs, so every slot
     * built by this loader calls supportRenderControl.
     */
    public FeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String extra) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, extra);
        this.renderControlEnabled = true;
    }

    /**
     * Asks for one ad with 640x320 images, orientation 1 and deep-link support. The user id and
     * media extra come from the reward-callback helpers. configureAdSlotBuilder runs before render
     * control and the bid are added, so a subclass hook cannot undo those two steps.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder codeId = new AdSlot.Builder().setCodeId(this.positionId);
        AdSlot.Builder supportDeepLink = codeId.setSupportDeepLink(true);
        AdSlot.Builder adCount = supportDeepLink.setAdCount(1);
        AdSlot.Builder imageAcceptedSize = adCount.setImageAcceptedSize(640, 320);
        AdSlot.Builder userID = imageAcceptedSize.setUserID(makeRewardCallbackUserid());
        AdSlot.Builder mediaExtra = userID.setMediaExtra(makeRewardCallbackExtraData());
        AdSlot.Builder orientation = mediaExtra.setOrientation(1);
        configureAdSlotBuilder(orientation);
        if (this.renderControlEnabled) {
            orientation.supportRenderControl();
        }
        // The slot carries a bid only when bidAdm is non-null and non-empty; otherwise it is a
        // plain request.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            orientation.withBid(this.bidAdm);
        }
        AdSlot adSlot = orientation.build();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // The token is built from the same slot that loadAd sends, so its parameters match the
        // later load.
        AdSlot adSlot = buildAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 5);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Set only in onFeedAdLoad and cleared in destroy; null before a successful load.
     */
    private TTFeedAd feedAd;

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // loadFeedAd returns at once. The listener below runs later, so loadAd finishing does not
        // mean the ad has loaded.
        createAdNative2().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                // The next source is started before the failure is recorded. The stat text is the
                // error code and message joined together.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521947567L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // A null or empty list is treated as a failure and moves on to the next source,
                // but no failure stat is recorded for it.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1685521947567L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the ad count of 1 set in the slot.
                feedAd = ads.get(0);

                // nativeAdData is built before onAdLoaded fires, so a listener that reads it in
                // that callback finds it ready.
                nativeAdData = new FeedNativeAdData(feedAd, adListener, FeedAdLoader.this);

                // Request ids come from the media extra info of the same first ad.
                setRequestIds(ads.get(0).getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1685521947567L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity parameter is not used; showing relies entirely on renderNativeView.
        renderNativeView();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON through reflection on the SDK's internal model object.
    protected JSONObject readAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Requires feedAd to be set; before a load or after destroy it is null and this throws a
        // NullPointerException. The field is looked up on the superclass of the ad's runtime
        // class, so a change in the SDK's class layout surfaces here as NoSuchFieldException or
        // NoSuchMethodException.
        Class<?> superclass = this.feedAd.getClass().getSuperclass();
        Field declaredField = superclass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object model = declaredField.get(this.feedAd);
        Method declaredMethod = model.getClass()
                .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adJson = (JSONObject) declaredMethod.invoke(model);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first. feedAd is then destroyed and nulled, so a second
        // destroy call skips the ad and later readAdJson calls fail.
        super.destroy();
        TTFeedAd currentAd = this.feedAd;
        if (currentAd != null) {
            currentAd.destroy();
            this.feedAd = null;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1685521947568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
