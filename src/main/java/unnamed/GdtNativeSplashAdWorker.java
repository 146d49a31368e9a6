/*
 * Chooses the render for native splash ads. When the worker params supply a banner container, the
 * ad is drawn into a BannerContainerRender built on it; otherwise the parent worker's render is
 * used. The container render in use is kept in a field, so it can be released when a newer one
 * replaces it and on destroy. The source type is reported as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class GdtNativeSplashAdWorker extends GdtNativeAdWorker {
    /**
     * This holds at most one render, the latest one built on a passed container, until it is
     * replaced or destroyed.
     */
    private BannerContainerRender bannerView;


    public GdtNativeSplashAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams params, String extraInfo) {
        super(ctx, adsource, positionConfigItem, adListener,params, extraInfo);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender onedomain) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = null;
        // A null params is treated the same as having no container.
        if (params != null) {
            bannerContainer = params.getBannerContainer();
        }
        if (bannerContainer == null) {
            NativeAdRender defaultRender = super.wrapperRender(onedomain);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1685521947594L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultRender;
        }

        // 使用传入的容器渲染，并释放之前的渲染
        BannerContainerRender bannerView = new BannerContainerRender(application, bannerContainer);
        BannerContainerRender bannerView2 = this.bannerView;
        if (bannerView2 != null) {
            bannerView2.release();
        }
        this.bannerView = bannerView;
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1685521947594L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947594L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent is torn down first; clearing the field afterwards keeps a second destroy from
        // releasing the same render again.
        super.destroy();
        BannerContainerRender bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.release();
            this.bannerView = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1685521947594L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
