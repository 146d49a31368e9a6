/*
 * Express interstitial ad that the framework treats as a splash source. The constructor passes
 * every argument unchanged to ExpressInterstitialAdapter, and only the reported source type is
 * overridden, so all loading and showing comes from the parent class.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduExpressInterstitialSplashAd extends ExpressInterstitialAdapter {



    public BaiduExpressInterstitialSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The framework sees this loader's source type as SPLASH, not as an interstitial type.
        AdSourceType type = AdSourceType.SPLASH;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521946436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

}
