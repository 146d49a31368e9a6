// Stand-in for the GDT (Tencent) ad SDK: self-rendered ad data. Not the real SDK.
package com.qq.e.ads.nativ;

import java.util.HashMap;
import java.util.Map;

public class NativeUnifiedADData {
    /** Price reported by {@link #getECPM()}; a plain value a test may set. */
    public static int ecpm = 0;
    /** Price level reported by {@link #getECPMLevel()}; a plain value a test may set. */
    public static String ecpmLevel = "0";

    NativeUnifiedADData() {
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

    /** The placeholder is not an app-download ad, so it has no app filing info. */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
