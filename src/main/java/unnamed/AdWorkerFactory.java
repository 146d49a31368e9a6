/*
 * Picks the ad worker for one request. The source type string must match the single source this
 * factory handles, and then the request's ad type number chooses which AdLoader subclass to
 * construct. Every constructor gets the same six arguments unchanged. Any other source, a null
 * source or config, or an ad type with no case yields null, so callers must be ready for a missing
 * worker.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {
    /**
     * Returns a new loader or null. A null adSource becomes an empty source name, whose hash is 0
     * and fails the match. A null requestInfo becomes ad type -1, which has no case. Either way
     * the method returns null without throwing.
     */
    public static AdLoader createAdWorker( Context context, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo,
                IAdListener adListener, AdWorkerParams params, String statisticAdFrom){
        long sysAllStartTime = System.currentTimeMillis();
        AdLoader runningAdWorker = null;
        // The empty-string fallback lets the later hash and equals calls run safely on a null
        // source.
        String sourceModuleName = adSource!= null ? adSource.getSourceType():"";
        int adType = requestInfo!= null ? requestInfo.getAdType():-1;
        // 只处理本广告源，其余广告源返回 null
        if (sourceModuleName.hashCode() == 70423
                && sourceModuleName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Ad type codes map one-to-one to worker classes. Types 7, 8 and 9 each build a
            // different interstitial worker, so changing a code here changes which SDK class
            // serves that placement. Any code not listed leaves runningAdWorker null.
            switch (adType){
                case 3:
                    runningAdWorker = new GdtSplashAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 22:
                    runningAdWorker = new GdtNativeSplashAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 23:
                    runningAdWorker = new GdtRewardVideoAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 6:
                    runningAdWorker = new GdtFixedStyleRewardVideoAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 7:
                    runningAdWorker = new InterstitialAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 8:
                    runningAdWorker = new GdtInterstitialWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 9:
                    runningAdWorker = new TencentInterstitialAd(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 10:
                    runningAdWorker = new BannerAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 11:
                    runningAdWorker = new NativeExpressBannerAd(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 12:
                    runningAdWorker = new NativeUnifiedAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
                case 13:
                    runningAdWorker = new GdtNativeAdWorker(context, adSource, requestInfo, adListener, params, statisticAdFrom);
                    break;
            }
        }
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947600L) {
            System.out.println(sysAllTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here tells the caller this factory could not serve the source and ad type pair.
        return runningAdWorker;
    }
}
