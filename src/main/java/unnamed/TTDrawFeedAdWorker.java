/*
 * Loads one draw-feed video ad through the ad SDK and adapts it to the shared native-ad pipeline
 * of the base loader. loadAd requests with the slot from createAdSlot. An error or an empty result
 * calls loadNext so the chain moves on, then records a failure stat. A success keeps the first ad,
 * records its request ids, builds nativeAdData and notifies adListener. doShow and getAdInfoJson
 * dereference drawFeedAd without a null check, so they need a successful load first. wrapperRender
 * swaps in a DrawVideoAdRender when the params supply a banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TTDrawFeedAdWorker extends CsjBiddingAdLoader {
    /**
     * Assigned only in onDrawFeedAdLoad; it stays null after an error or an empty result.
     */
    private TTDrawFeedAd drawFeedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return getAdInfoJson();
    }
    public TTDrawFeedAdWorker(Context context, AdSource loadSourceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String eventPreName) {
        super(context, loadSourceBean, positionConfigItem, adListener, adWorkerParams, eventPreName);
    }

    @Override
    protected String getBiddingToken2() {
        // The token is built from the same createAdSlot configuration that loadAd uses, so the bid
        // and the later load describe the same slot.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),false,
                9);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot();
        TTAdNative adLoader = createAdNative2();
        adLoader.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // loadNext comes before the stat call, so the next source starts even if recording
                // the failure throws.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null or empty list is handled like an error: the chain moves on and nothing is
                // stored.
                if (list == null || list.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is kept; any further entries are dropped.
                drawFeedAd = list.get(0);
                setRequestIds(drawFeedAd.getMediaExtraInfo());

                drawFeedAd.setCanInterruptVideoPlay(true);

                // nativeAdData is set before onAdLoaded, so a listener that shows at once finds it
                // ready.
                nativeAdData = new CsjNativeAdData(drawFeedAd, adListener,TTDrawFeedAdWorker.this);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        });
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.INativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.INativeAdRender render) {
        // The base render is kept unchanged when it is already a draw-video render or when no
        // banner container is available.
        com.telmeno.core.adcore.ad.view.style.INativeAdRender ret = super.wrapperRender(render);
        if (ret instanceof com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender) {
            return ret;
        }

        // A null params yields no container, which falls through to the base render.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();

        if (bannerContainer == null){
            return ret;
        }
        com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender drawRender = new com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender(application, bannerContainer);
        if (params.getDrawVideoBtnColors() != null){
            drawRender.setBtnColors(params.getDrawVideoBtnColors());
        }

        // Zero counts as unset, so a text color value of 0 can never be applied.
        if (params.getDrawVideoBtnTextColor() != 0){
            drawRender.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        return drawRender;
    }

    @Override
    protected void doShow(Activity activity) {
        // With a null activity the download-activity binding is skipped, but rendering still runs.
        if(activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();

    }

    // Reads the ad's info JSON from the SDK's internal object via reflection
    protected JSONObject getAdInfoJson() throws Throwable {
        // The field is looked up two superclass levels above the ad's runtime class, so the lookup
        // depends on the SDK's internal class layout; a change there throws NoSuchFieldException
        // to the caller.
        Field innerField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(drawFeedAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The result is cast to JSONObject, so any other return type throws ClassCastException.
        JSONObject dataJson = (JSONObject) infoMethod.invoke(innerObject);

        return dataJson;
    }

    @Override
    public void destroy() {
        // The guard covers a failed or never-run load; the ad is released before the base class
        // cleans up.
        if (drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
    }
}
