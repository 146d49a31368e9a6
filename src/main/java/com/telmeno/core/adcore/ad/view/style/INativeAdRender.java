package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdController;

/**
 * Draws a native ad: the views its parts go in, and {@link #setNativeAd} that fills them and binds the ad.
 */
public interface INativeAdRender {

    TextView getTitleTextView();

    ImageView getIconImageView();

    TextView getDescriptionTextView();

    TextView getButtonTextView();

    View getCloseButton();

    ImageView getImageView();

    int getLayoutId();

    void setShowAdTag(boolean show);

    <T extends ViewGroup> T getAdContainer();

    ImageView getAdTagImageView();

    Context getContext();

    ViewGroup getMediaContainer();

    void setShowCloseButton(boolean show);

    View getCustomView();

    void setEnableClick(boolean enable);

    void setNativeAd(BaseAdController<?> ad);
}
