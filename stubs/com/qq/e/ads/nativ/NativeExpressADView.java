// Stand-in for the GDT (Tencent) ad SDK: template ad view, a plain coloured placeholder.
// Rendering reports success; once rendered and attached to a window it reports exposure.
// Not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    /** Price reported by the bound data's getECPM(); a plain value a test may set. */
    public static int ecpm = 0;
    /** Price level reported by the bound data's getECPMLevel(); a plain value a test may set. */
    public static String ecpmLevel = "0";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return ecpm;
            }

            @Override
            public String getECPMLevel() {
                return ecpmLevel;
            }
        };
    }

    public void render() {
        handler.post(() -> {
            rendered = true;
            listener.onRenderSuccess(NativeExpressADView.this);
            notifyExposure();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyExposure();
    }

    private void notifyExposure() {
        if (rendered && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
