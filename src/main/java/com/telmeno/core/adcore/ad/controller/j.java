package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

/**
 * The short name of {@link VideoTipsController}: {@code a(ctx).a(tips)} shows, {@code a(ctx).a()} hides.
 */
public final class j {

    private final VideoTipsController controller;

    private j(VideoTipsController controller) {
        this.controller = controller;
    }

    public static j a(Context context) {
        return new j(VideoTipsController.getInstance(context));
    }

    public void a(String tips) {
        controller.showTips(tips);
    }

    public void a() {
        controller.hideTips();
    }
}
