/*
 * A KsNativeAdWorker that reports itself to the ad core as an interaction ad and shows its ad by
 * rendering the native ad in interaction form. Only doShow and getAdSourceType are changed;
 * loading and everything else come from the parent class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Native ad worker that renders as an interaction ad.
 */
public class KsNativeInteractionAdWorker extends KsNativeAdWorker {

    /**
     * Passes every argument straight to KsNativeAdWorker; this class keeps no state of its own.
     */
    public KsNativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams,positionId);
    }

    /**
     * Hands the activity to the parent's renderNativeInteraction, which decides how a null
     * activity is treated.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time only past an unreachable threshold
        if (elapsed > 1685521945998L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always INTERACTION, whatever ad was loaded, so the core handles this worker's ads as
     * interaction ads.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945998L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
