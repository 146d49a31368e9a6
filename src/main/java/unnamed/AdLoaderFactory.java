/*
 * Chooses and builds the ad loader for a source and a position config. Each static method compares
 * the source's type string with one decoded constant. On a match, it picks one concrete AdLoader
 * by the config's ad type, passing all six arguments through unchanged. The two methods share no
 * state and map the same ad-type numbers to different loader classes, so the method a caller picks
 * decides what types 2, 3 and 4 produce. When the source type does not match or the ad type has no
 * branch, the result is null and callers must handle that.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory {

    /**
     * Builds a loader for ad types 2 through 15. A null source or config becomes an empty source
     * type or type -1. Types -1, 1 and any value above 15 fall through the switch and leave the
     * loader null.
     */
    public static AdLoader createLoader(Context ctx, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem adp,
                                        IAdListener adListener,
                                        AdWorkerParams params, String adUnitId) {
        long startTime = System.currentTimeMillis();
        
        AdLoader adLoader = null;
        String sourceName = adSource != null ? adSource.getSourceType() : "";
        // Only getAdType is read from the config, and -1 stands for a missing config so that it
        // matches no case.
        int type = adp != null? adp.getAdType() : -1;

        // Only a source whose type equals the decoded constant is handled here; any other source
        // skips the switch entirely.
        if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // There is no default branch, so adLoader keeps its null starting value for any
                // unlisted type.
                switch (type) {
                case 2:
                    adLoader = new BaiduSplashAdWorker(ctx, adSource, adp, adListener,params,adUnitId);
                    break;
                    case 3:
                        adLoader = new BaiduFeedAd2(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 4:
                        adLoader = new BaiduFeedAdapter(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 5:
                        adLoader = new BaiduVideoFeedAd(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 6:
                        adLoader = new RewardVideoAdWorker(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 7:
                        adLoader = new BaiduBannerLoader(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 8:
                        adLoader = new BaiduInteractionAd(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 9:
                        adLoader = new BaiduExpressAd(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 10:
                        adLoader = new ExpressInterstitialAdapter(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 11:
                        adLoader = new RewardVideoAdLoader(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 12:
                        adLoader = new BaiduFeedAdWorker(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 13:
                        adLoader = new BaiduFeedAd(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 14:
                        adLoader = new FullScreenVideo(ctx, adSource, adp, adListener,params,adUnitId);
                        break;
                    case 15:
                        adLoader = new BaiduExpressInterstitialSplashAd(ctx, adSource, adp, adListener,params,adUnitId);
                        break;

                }

        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685521946442L + 1) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }

    /**
     * Covers ad types 1 to 4 with an if-else chain and otherwise behaves like createLoader: the
     * same argument pass-through and the same null result for an unmatched source or type. Type 2
     * here builds SigmobRewardVideoAdapter, while createLoader builds BaiduSplashAdWorker for the
     * same number.
     */
    public static AdLoader createAdLoader(Context context,
                                          AdSource adSource,
                                          PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adWorkerLoadListener,
                                          AdWorkerParams adWorkerParams,
                                          String cacheKey) {
        long t0=System.currentTimeMillis();;
        AdLoader adLoader = null;
        String sourceType = adSource!=null? adSource.getSourceType() :"";

        // -1 marks a missing config and matches none of the branches below, so the result stays
        // null.
        int adType = positionConfigItem!=null? positionConfigItem.getAdType() :-1;
        if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                // 启动页广告
                adLoader = new AdLoaderVariantOne(context, adSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, cacheKey);
            } else if (adType == 2) {
                adLoader = new SigmobRewardVideoAdapter(context, adSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, cacheKey);
            } else if (adType == 3) {
                adLoader = new SigmobInterstitialAdWorker(context, adSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, cacheKey);
            } else if (adType == 4) {
                adLoader = new NativeAdWorker(context, adSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, cacheKey);
            }
        }
        long t = System.currentTimeMillis() - t0;
        if(t >1685521946713L){
            System.out.println(t+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
