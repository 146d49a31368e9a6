/*
 * Loads one self-rendered native ad through the ad SDK and shows it as a native interaction ad.
 * buildAdSlot supplies the slot for both the bidding token and the load request, so both describe
 * the same slot. loadAd follows the base loader's chain: an error or an empty result calls
 * loadNext and records a failure stat. A success keeps the first ad in nativeAd, records its
 * request ids, builds nativeAdData and notifies adListener. getAdInfoJson dereferences nativeAd
 * without a null check, so it needs a successful load first.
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

/**
 * Loads a self rendering {@link TTNativeAd} and shows it as a native interaction ad.
 */
public class TTNativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only by onNativeAdLoad; destroy checks it for null.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfoJson();
    }

    public TTNativeAdWorker(Context context, AdSource loadSourceBean, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String eventPreName) {
        super(context, loadSourceBean, positionItem, adListener, adWorkerParams, eventPreName);
    }

    @Override
    protected String getBiddingToken2() {
        // Uses the same buildAdSlot result that loadAd requests with, including any bid adm
        // already present.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false,
                2);
    }

    @Override
    protected void loadAd() {
        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int errorCode, String msg) {
                // Unlike the success path, this error path writes no log line.
                loadNext();
                loadFailStat(errorCode+ StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {

                // A null or empty list is treated as a failed load.
                if (list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is kept; any further entries are dropped.
                nativeAd = list.get(0);

                setRequestIds(nativeAd.getMediaExtraInfo());

                // nativeAdData must exist before onAdLoaded fires, since showing reads it.
                nativeAdData = new CsjNativeAdData(nativeAd, adListener, TTNativeAdWorker.this);
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is passed through as given; this method does no null check on it.
        renderNativeInteraction(activity);
    }

    private AdSlot buildAdSlot() {

        // Requests a single ad with a 600 by 257 accepted image size.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // The bid adm is attached only when it is non-empty, so a slot built before a bid result
        // carries no bid.
        if (!TextUtils.isEmpty(bidAdm)){
            adSlotBuilder.withBid(bidAdm);
        }

        // The shared base configuration runs last, so it sees the fields already set here.
        configureAdSlotBuilder(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        return adSlot;
    }

    // Reads the ad's info JSON from the SDK's internal object via reflection
    protected JSONObject getAdInfoJson() throws Throwable {
        // Only one superclass level is walked here, unlike the draw-feed loader; a different SDK
        // class layout throws NoSuchFieldException to the caller.
        Field innerField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(nativeAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The cast throws ClassCastException if the reflected method returns something other than
        // a JSONObject.
        JSONObject dataJson = (JSONObject) infoMethod.invoke(innerObject);

        return dataJson;
    }


    @Override
    public void destroy() {
        // Guarded because a failed load leaves nativeAd null.
        if(nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

}
