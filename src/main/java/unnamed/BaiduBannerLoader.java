/*
 * Acts as a Baidu banner loader that never requests an ad: after initialization it records a load
 * failure and passes control to the next source through loadNext. doShow reveals the banner
 * container from the worker params, and attachToContainer puts adView into that same container,
 * hidden, until it is shown. Each method times its own body and prints the elapsed time only past
 * a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Banner view that attachToContainer adds to the banner container from params.
     */
    private AdView adView;

    public BaiduBannerLoader(Context context, AdSource junkConfigBean, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams params, String adId) {
        super(context, junkConfigBean, mPositionConfigItem, adWorkerLoadListener, params, adId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports failure code -100 before any request is made, and then loadNext moves the
        // position on to the next source, so no ad is ever produced here.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it is above this fixed limit; it otherwise has no
        // effect on the result.
        if (elapsed > 1685521946441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing only reveals the container, which attachToContainer left GONE.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports no cache support.
        return false;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将自定义广告布局添加到传入的 bannerContainer 中
     */
    private void attachToContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Hidden first so the added view stays invisible until doShow makes the container visible.
        params.getBannerContainer().setVisibility(View.GONE);
        // Both -1 values are MATCH_PARENT, so the ad view fills the container in width and height.
        params.getBannerContainer().addView(adView, -1, -1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521946441L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
