/*
 * Presents a CSJ TTNativeAd as the core's native-ad data. Title, description, images, button text
 * and video view are read live from the wrapped ad. The platform name comes from the loader's
 * source. Show and click events reach the base class's notifiers only after onBindViews has
 * registered the render's views with the SDK. Subclasses such as the feed ad only fix the type
 * parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * A CSJ self-rendered ad ({@link TTNativeAd}, also the draw and feed ads) as the core's native-ad data: its texts
 * and images for the render, and its show/click reports once bound to the render's views.
 */
public class CsjNativeAdData<T extends TTNativeAd> extends BaseAdController<T> {

    /**
     * Only getAdPlatform reads this, and getAdSource goes through getAdPlatform.
     */
    protected final AdLoader adLoader;

    public CsjNativeAdData(T ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> views) {
        // The same list is passed as both the click views and the creative views. Both click
        // callbacks call notifyAdClicked, so a tap on any listed view is reported as a click.
        adData.registerViewForInteraction(container, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // This is the only place notifyAdShowed is called, so no show is reported until
                // onBindViews has run.
                notifyAdShowed();
            }
        });
    }

    @Override
    public void destroy() {
        adData.destroy();
    }

    @Override
    public int getAdTag() {
        // Every CSJ native ad reports tag 0.
        return 0;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getAdPlatform() {
        // Gives null when the loader has no source; otherwise it gives the source's type string.
        return adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
    }

    @Override
    public String getDescription() {
        return adData.getDescription();
    }

    @Override
    public String getIconUrl() {
        // The icon URL is always null here, so renderers must work without an icon.
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        return adData.getImageList();
    }

    @Override
    public String getAdSource() {
        return getAdPlatform();
    }

    @Override
    public String getBtnText() {
        return adData.getButtonText();
    }

    @Override
    public boolean isDownloadApp() {
        // Counts as a download ad only when the SDK reports the download interaction type; every
        // other type gives false.
        return adData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public View getVideoView() {
        // The SDK's own ad view is used as the video view, for image ads as well as video ads.
        return adData.getAdView();
    }
}
