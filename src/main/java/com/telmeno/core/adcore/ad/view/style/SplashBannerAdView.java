package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The native-ad render the splash banner draws into the page's container.
 */
public class SplashBannerAdView extends NativeAdRender {

    public SplashBannerAdView(Context context, ViewGroup container) {
        super(context, container);
        setShowCloseButton(false);
    }
}
