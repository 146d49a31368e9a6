/*
 * Banner worker that behaves like TTBannerAd, except that it fixes adHeight at 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class FixedAdWorker extends TTBannerAd {
    public FixedAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String mAdznID) {
        super(ctx, adConfig, positionConfigItem, adListener, mAdWorkerParams, mAdznID);
        // Set after super returns, so it replaces any height the parent constructor assigned.
        adHeight = 45;
    }
}
