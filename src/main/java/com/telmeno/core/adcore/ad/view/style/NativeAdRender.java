/*
 * Builds a native ad's views in code: one vertical column holding the close mark, icon, title,
 * description, a media frame with an image view, the ad-tag image and the button, and places that
 * column into the page's container. setNativeAd fills the text views, loads the icon and first
 * image through Glide, puts the network's video view into the media frame, and hands the column
 * and its click views to the ad controller. release takes the column back out of the container.
 * Subclasses reach the column, container and context through the protected fields.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAdController;

/**
 * The plain native-ad render: icon, title, description, media area and button in a column, put into the given
 * container; the ad is bound to the whole column.
 */
public class NativeAdRender implements IAdViewRender {

    protected final Context context;
    protected final ViewGroup container;
    protected final LinearLayout adView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final FrameLayout mediaContainer;
    private final ImageView imageView;
    private final ImageView adTagView;
    private final TextView buttonView;
    private final TextView closeView;
    /**
     * Read only inside setNativeAd, so it must be set before the ad is bound. When it is false,
     * only the button is registered as clickable.
     */
    private boolean enableClick = true;

    public NativeAdRender(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        adView = new LinearLayout(context);
        adView.setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        mediaContainer = new FrameLayout(context);
        imageView = new ImageView(context);
        // The image view lives inside the media frame, so a video view added later sits alongside
        // it in the same frame.
        mediaContainer.addView(imageView);
        adTagView = new ImageView(context);
        buttonView = new TextView(context);
        closeView = new TextView(context);
        closeView.setText("×");
        // The order of this array is the top-to-bottom order of the column.
        for (View v : new View[]{closeView, iconView, titleView, descView, mediaContainer, adTagView, buttonView}) {
            adView.addView(v);
        }
        // A null container leaves the column unattached, and the caller can still place it through
        // getCustomView. Otherwise every earlier child of the container is removed, so the
        // container holds only this render's column.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    @Override
    public TextView getTitleTextView() {
        return titleView;
    }

    @Override
    public ImageView getIconImageView() {
        return iconView;
    }

    @Override
    public TextView getDescriptionTextView() {
        return descView;
    }

    @Override
    public TextView getButtonTextView() {
        return buttonView;
    }

    @Override
    public View getCloseButton() {
        return closeView;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public int getLayoutId() {
        // The views are built in code rather than inflated, so there is no layout id to return.
        return 0;
    }

    @Override
    public void setShowAdTag(boolean show) {
        adTagView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // This is an unchecked cast of a LinearLayout. A caller that asks for any other ViewGroup
        // subtype gets a ClassCastException at its own call site.
        return (T) adView;
    }

    @Override
    public ImageView getAdTagImageView() {
        return adTagView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    @Override
    public void setShowCloseButton(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getCustomView() {
        return adView;
    }

    @Override
    public void setEnableClick(boolean enable) {
        enableClick = enable;
    }

    @Override
    public void setNativeAd(BaseAdController<?> ad) {
        // A null ad leaves every view as it was.
        if (ad == null) {
            return;
        }
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescription());
        buttonView.setText(ad.getBtnText());
        loadImage(iconView, ad.getIconUrl());
        List<String> images = ad.getImageUrlList();
        // Only the first image of the list is shown. A null or empty list leaves the image view
        // unchanged.
        if (images != null && !images.isEmpty()) {
            loadImage(imageView, images.get(0));
        }
        View sdkView = ad.getVideoView();
        // A video view that already has a parent is left where it is, because adding it again
        // would throw. This also means a second bind with the same view does not move it.
        if (sdkView != null && sdkView.getParent() == null) {
            mediaContainer.addView(sdkView);
        }
        // The button is always a click view; the whole column joins it only while enableClick is
        // true.
        List<View> clickViews = new ArrayList<>();
        if (enableClick) {
            clickViews.add(adView);
        }
        clickViews.add(buttonView);
        ad.bindViews(adView, clickViews);
    }

    private void loadImage(ImageView view, String url) {
        // Null or empty URLs are skipped, which keeps any image already in the view. Loading with
        // the application context ties the request to the app rather than to an activity.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context.getApplicationContext()).load(url).into(view);
        }
    }

    @Override
    public void release() {
        // Only the column is removed, so views the caller added to the container afterwards stay
        // in place.
        if (container != null) {
            container.removeView(adView);
        }
    }
}
