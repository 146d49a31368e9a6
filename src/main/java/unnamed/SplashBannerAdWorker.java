/*
 * Splash-type feed loader. When the worker params supply a banner container, it wraps the renderer
 * in a SplashBannerAdView; otherwise it keeps the parent's renderer. It holds at most one such
 * view, releasing the previous one on each new wrap and on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IAdViewRender;
import com.telmeno.core.adcore.ad.view.style.SplashBannerAdView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashBannerAdWorker extends FeedAdLoader {

    private SplashBannerAdView mSplashBannerAdView;

    public SplashBannerAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String mAdznID) {
        super(ctx, adConfig, positionConfigItem, adListener, mAdWorkerParams, mAdznID);
    }

    @Override
    protected IAdViewRender wrapperRender(IAdViewRender render) {
        // Missing params are treated the same as a missing container.
        ViewGroup adContainer = params == null ? null : params.getBannerContainer();
        if (adContainer == null) {
            {
                return super.wrapperRender(render);
            }
        }

        SplashBannerAdView splashBannerAdView = new SplashBannerAdView(application, adContainer);
        // Releases the older view before replacing it, so only one view is held at a time.
        if (mSplashBannerAdView != null) {
            mSplashBannerAdView.release();
        }
        mSplashBannerAdView = splashBannerAdView;
        return splashBannerAdView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; the view is then released and cleared, so a second destroy
        // does nothing here.
        super.destroy();
        if (mSplashBannerAdView != null) {
            mSplashBannerAdView.release();
            mSplashBannerAdView = null;
        }
    }
}
