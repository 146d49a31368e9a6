// Stand-in for the Sigmob ads SDK (com.sigmob.windad): only the members the app calls.
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {

    private int adPatternType = 2;

    WindNativeAdData() {
    }

    public void bindViewForInteraction(View view, List<View> clickableViews, List<View> creativeViews,
                                       View dislikeView, final NativeADEventListener listener) {
        if (listener == null) {
            return;
        }
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                if (clickable != null) {
                    clickable.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }
        // Posts onAdExposed as soon as views are bound, whether or not they are on screen, and
        // never calls onAdDetailShow, onAdDetailDismiss or onAdError.
        new Handler(Looper.getMainLooper()).post(listener::onAdExposed);
    }

    /**
     * Paints each view light grey and ignores the placeholder, unlike the SDK, which loads the
     * ad's images into the views.
     */
    public void bindImageViews(List<ImageView> imageViews, int placeholderResId) {
        if (imageViews != null) {
            for (ImageView imageView : imageViews) {
                if (imageView != null) {
                    imageView.setBackgroundColor(Color.LTGRAY);
                }
            }
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, final NativeADMediaListener listener) {
        if (mediaContainer != null) {
            View view = new FrameLayout(mediaContainer.getContext());
            view.setBackgroundColor(Color.DKGRAY);
            mediaContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (listener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(listener::onVideoLoad);
            handler.post(listener::onVideoStart);
        }
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    /**
     * A fixed title, unlike the SDK, which returns the loaded ad's own.
     */
    public String getTitle() {
        return "Ad title";
    }

    public String getDesc() {
        return "Ad description";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "Learn more";
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
