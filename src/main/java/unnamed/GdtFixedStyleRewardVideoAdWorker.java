/*
 * Reward video worker that reuses GdtRewardVideoAdWorker and changes only the reported ad source
 * type. The constructor passes every argument through unchanged to the parent. getAdSourceType
 * returns REWARD_VIDEO no matter which source or position configuration the worker was built with.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class GdtFixedStyleRewardVideoAdWorker extends GdtRewardVideoAdWorker {

    public GdtFixedStyleRewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                AdWorkerParams params, String extraInfo) {
        super(ctx, adSource, positionConfigItem, adListener,params, extraInfo);
    }

    /**
     * The type is a fixed value: neither the source nor the position configuration passed to the
     * constructor affects it.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947593L) {
            System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
