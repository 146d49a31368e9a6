/*
 * Picks the AdLoader subclass for one ad source and position. It looks at the position's ad type
 * only when the source's type equals one fixed decoded string, and each listed type number then
 * builds one worker with the same six arguments. Any other source type, a null source or item, or
 * an ad type without a case leaves the result null, so callers must check for null before loading.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class KsAdLoaderFactory {
    public static AdLoader create(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem adStrategyItem, IAdListener requestListener, AdWorkerParams params, String preload){
        // A null source becomes an empty type so the equals call below never throws, and a null
        // item becomes -1, which no case matches.
        String resourceType = adResource != null ? adResource.getSourceType() : "";
        int adType = adStrategyItem != null ? adStrategyItem.getAdType() : -1;
        AdLoader adWorker = null;
        if (resourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Example: ad type 4 yields a KsFullScreenVideoAdWorker, while 6 and 8 have no
                // case, so they fall out of the switch with adWorker still null.
                switch (adType) {
                    case 1:
                        adWorker = new KsRewardVideoAdWorker(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 2:
                        adWorker = new KsNativeInteractionAdWorker(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 3:
                        adWorker = new KsInterstitialAdapter(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 4:
                        adWorker = new KsFullScreenVideoAdWorker(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 5:
                        adWorker = new KsFullScreenVideoAdapter(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 7:
                        adWorker = new KsSplashAdLoader(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 9:
                        adWorker = new KsNativeAdWorker(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    case 10:
                        adWorker = new KsFeedAdWorker(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;
                    // Type 11 is the highest number handled; anything above it builds nothing.
                    case 11:
                        adWorker = new KsDrawAdWorker(context, adResource, adStrategyItem, requestListener, params, preload);
                        break;

                }
        }
        // Null here means the source type or the ad type is not one this factory handles.
        return adWorker;
    }
}
