package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context,
                                          AdSource adSource,
                                          PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adWorkerLoadListener,
                                          AdWorkerParams adWorkerParams,
                                          String cacheKey) {
        long t0=System.currentTimeMillis();;
        AdLoader adLoader = null;
        String sourceType = adSource!=null? adSource.getSourceType() :"";

        int adType = positionConfigItem!=null? positionConfigItem.getAdType() :-1;
        if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                // 启动页广告
                adLoader = new SigmobSplashAdWorker(context, adSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, cacheKey);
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
