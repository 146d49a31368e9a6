// Stand-in for the GDT (Tencent) ad SDK: splash ad. Fetching reports load; showing adds a
// plain coloured placeholder to the container and reports present, exposure and dismiss.
// Not the real SDK.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    /** Price reported by {@link #getECPM()}; a plain value a test may set. */
    public static int ecpm = 0;
    /** Price level reported by {@link #getECPMLevel()}; a plain value a test may set. */
    public static String ecpmLevel = "0";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    /** Loads without showing; the stand-in's ads do not expire. */
    public void fetchAdOnly() {
        handler.post(() -> listener.onADLoaded(Long.MAX_VALUE));
    }

    public void showAd(ViewGroup container) {
        View view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        handler.post(listener::onADDismissed);
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
