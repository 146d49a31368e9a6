package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The area a native ad's video plays in: a frame with the container the network's media view goes into.
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }
}
