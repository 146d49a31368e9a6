package com.telmeno.core.adcore.ad.view.style;

/**
 * A native-ad render shown as an interstitial over the page; {@link #show()} opens it.
 */
public interface IInteractionAdRender extends INativeAdRender {

    void show();

    void dismiss();
}
