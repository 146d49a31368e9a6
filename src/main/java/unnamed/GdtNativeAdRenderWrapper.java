/*
 * Wraps a native ad render by passing the delegate unchanged to the base wrapper.
 */
package unnamed;

import com.telmeno.core.adcore.ad.view.style.INativeAdRender;

/**
 * 广点通自渲染广告的渲染器：广告视图放进 NativeAdContainer（见 {@link AdViewWrapper}）。
 */
public class GdtNativeAdRenderWrapper extends AdViewWrapper {

    public GdtNativeAdRenderWrapper(INativeAdRender delegate) {
        super(delegate);
    }
}
