package com.telmeno.core.adcore.ad.view.style;

/**
 * The style number a position's config gives a native ad (the item's adStyle).
 */
public class AdStyle {

    private final int style;

    public AdStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
