package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The native-ad render the splash of a native network draws into the page's container.
 */
public class BannerContainerRender extends NativeAdRender {

    public BannerContainerRender(Context context, ViewGroup container) {
        super(context, container);
        setShowCloseButton(false);
    }
}
