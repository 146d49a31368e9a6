// Stand-in for the GDT (Tencent) ad SDK: rewarded video ad. Loading reports load and cache;
// showing plays nothing and reports show, exposure, video complete, reward and close.
// Not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    /** Price reported by {@link #getECPM()}; a plain value a test may set. */
    public static int ecpm = 0;
    /** Price level reported by {@link #getECPMLevel()}; a plain value a test may set. */
    public static String ecpmLevel = "0";
    /** The last bidding result the app told an ad, e.g. "loss 2000 1 GDT"; a plain value a test may read. */
    public static String lastNotification;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        handler.post(listener::onADLoad);
        handler.post(listener::onVideoCached);
    }

    public void showAD() {
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.post(() -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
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
        lastNotification = "win " + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lastNotification = "loss " + price + " " + reason + " " + adnId;
    }
}
