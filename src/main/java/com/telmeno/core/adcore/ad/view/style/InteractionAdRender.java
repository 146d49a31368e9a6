package com.telmeno.core.adcore.ad.view.style;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

/**
 * The plain interstitial render: the native-ad column in a dialog over the activity, closed by its close button.
 */
public class InteractionAdRender extends NativeAdRender implements IInteractionAdRender {

    private final Dialog dialog;

    public InteractionAdRender(Activity activity) {
        super(activity, new FrameLayout(activity));
        dialog = new Dialog(activity);
        dialog.setContentView(container);
        getCloseButton().setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
