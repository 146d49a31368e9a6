/*
 * Feed-based ad worker whose show step renders a native interaction ad in the given activity
 * through the inherited renderNativeInteraction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAdWorker extends FeedAdLoader {
    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String adUnitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,adUnitId);
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The timing around this call measures only how long the render call itself blocks.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947557L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
