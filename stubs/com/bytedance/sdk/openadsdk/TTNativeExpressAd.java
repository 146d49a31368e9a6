// Stand-in for the CSJ (Pangle) ad SDK: template-rendered (express) ad. Its view is a
// plain coloured placeholder. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 2;

    private final Context context;
    private final float width;
    private final float height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout adView;
    private ExpressAdInteractionListener interactionListener;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.width = adSlot.expressWidth;
        this.height = adSlot.expressHeight;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /**
     * The view is an empty light-grey frame, not a rendered ad, and it has no click handler, so
     * onAdClicked never fires.
     */
    public View getExpressAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            adView.setBackgroundColor(Color.LTGRAY);
            if (height > 0) {
                adView.setMinimumHeight((int) (height * context.getResources().getDisplayMetrics().density));
            }
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    notifyShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }

    /** Renders at once and reports success with the accepted size (dp). */
    public void render() {
        final View view = getExpressAdView();
        // Rendering always succeeds here; the SDK can report onRenderFail instead.
        handler.post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(view, width, height);
            }
        });
    }

    /** Shows the interstitial: reports show, then dismiss. */
    public void showInteractionExpressAd(Activity activity) {
        // Dismiss is posted right after show; the SDK dismisses the interstitial only when the
        // user closes it.
        handler.post(this::notifyShow);
        handler.post(() -> {
            if (interactionListener instanceof AdInteractionListener) {
                ((AdInteractionListener) interactionListener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        interactionListener = null;
    }

    private void notifyShow() {
        if (shown || interactionListener == null) {
            return;
        }
        shown = true;
        interactionListener.onAdShow(getExpressAdView(), INTERACTION_TYPE);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
