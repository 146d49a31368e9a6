package com.telmeno.core.adcore.ad.view.style;

/**
 * A native-ad render that draws into a container view of the page; {@link #release()} takes it out again.
 */
public interface IAdViewRender extends INativeAdRender {

    void release();
}
