// Stand-in for the CSJ (Pangle) ad SDK: splash ad. Its view is a plain coloured
// placeholder; showing reports show, then close. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    /** Close type reported when the placeholder splash ends (the "skip" close). */
    private static final int CLOSE_TYPE = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout splashView;
    private SplashAdListener splashAdListener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** A plain value: the placeholder is not an app-download ad. */
    public int getInteractionType() {
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    /** The stand-in offers no click-eye (small window) mode, so this listener is never called. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new FrameLayout(context);
            splashView.setBackgroundColor(Color.DKGRAY);
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View view = getSplashView();
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.post(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(CSJSplashAd.this);
            }
        });
        handler.post(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE);
            }
        });
    }

    /** No click-eye mode in the stand-in: nothing to show. */
    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
