/*
 * Holds ad banners as children positioned by margins, turning the window coordinates the page
 * gives into offsets inside this container. prepareBanner adopts a banner invisibly, layoutBanner
 * moves it and sets its visibility, and hideBanner hides it, either keeping its space or freeing
 * it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over a page that holds its banner and feed ads, each placed at the window position the page asks for.
 */
public class FeedAdContainerView extends FrameLayout {

    /**
     * Reused buffer for getLocationInWindow, so no array is allocated per layout.
     */
    private final int[] location = new int[]{0, 0};

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepareBanner(int width, ViewGroup banner) {
        // A banner held by another parent is detached first, since a view can have only one
        // parent.
        if (banner.getParent() instanceof ViewGroup && banner.getParent() != this) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        if (banner.getParent() == null) {
            // A width of 0 or less means full width.
            LayoutParams params = new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT);
            banner.setVisibility(View.INVISIBLE);
            addView(banner, params);
        }
    }

    public void layoutBanner(ViewGroup banner, int x, int y, boolean visible, boolean updatePosition) {
        // Banners that prepareBanner did not adopt are ignored.
        if (banner.getParent() != this) {
            return;
        }
        // The position is recomputed when asked or when the banner is not yet visible. Example:
        // with the container at window (0, 200), a banner asked for at (20, 500) gets margins of
        // 20 and 300.
        if (updatePosition || banner.getVisibility() != View.VISIBLE) {
            getLocationInWindow(location);
            LayoutParams params = (LayoutParams) banner.getLayoutParams();
            params.leftMargin = x - location[0];
            params.topMargin = y - location[1];
            banner.setLayoutParams(params);
        }
        banner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideBanner(ViewGroup banner, boolean visible) {
        if (banner == null) {
            return;
        }
        // true keeps the banner's layout space (INVISIBLE), and false frees it (GONE).
        banner.setVisibility(visible ? View.INVISIBLE : View.GONE);
    }
}
