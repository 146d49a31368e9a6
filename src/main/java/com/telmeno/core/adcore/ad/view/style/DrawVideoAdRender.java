package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * The render of a draw (full-height video) ad, with the button colours the page asks for.
 */
public class DrawVideoAdRender extends NativeAdRender {

    public DrawVideoAdRender(Context context, ViewGroup container) {
        super(context, container);
        setShowCloseButton(false);
    }

    public void setBtnColors(int[] colors) {
        getButtonTextView().setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setBtnTextColor(int color) {
        getButtonTextView().setTextColor(color);
    }
}
