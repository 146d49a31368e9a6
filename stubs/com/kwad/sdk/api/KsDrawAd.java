// Stand-in for the Kuaishou ads SDK (com.kwad): only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {

    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd() {
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setBackgroundColor(Color.DKGRAY);
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            // Show and play start fire once, on first attach, but no video plays, so play end,
            // pause, resume and error never fire here.
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayError();

        void onVideoPlayEnd();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }
}
