/*
 * Ad worker that builds on CsjBiddingAdLoader. It supplies a bidding token from TTAdSdk and, on
 * load failure, moves on to the next source. Each override times its body and prints only when the
 * elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class BiddingAdWorker extends CsjBiddingAdLoader {
    public BiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String adUnitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,adUnitId);
    }

    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        // Builds the slot with the inherited createAdSlot() and passes it to the SDK ad manager
        // together with the literal arguments true and 2.
        String text =TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947557L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
        return  text;
    }

    @Override
    protected void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        // The failure is recorded before loadNext() runs, so the stat belongs to this source and
        // not to the one tried next.
        loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947557L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947557L) System.out.println(""+(elapsed) +StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
