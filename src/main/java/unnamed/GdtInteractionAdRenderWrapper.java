/*
 * Renders a self-rendered interstitial. The base wrapper receives the delegate for view handling,
 * and show and dismiss are forwarded unchanged to that same delegate, which is kept here under its
 * interstitial type.
 */
package unnamed;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

/**
 * 广点通自渲染插屏的渲染器：广告视图放进 NativeAdContainer（见 {@link AdViewWrapper}），展示与关闭交给原插屏。
 */
public class GdtInteractionAdRenderWrapper extends AdViewWrapper implements IInteractionAdRender {

    private final IInteractionAdRender interactionRender;

    public GdtInteractionAdRenderWrapper(IInteractionAdRender delegate) {
        super(delegate);
        interactionRender = delegate;
    }

    @Override
    public void show() {
        interactionRender.show();
    }

    @Override
    public void dismiss() {
        interactionRender.dismiss();
    }
}
