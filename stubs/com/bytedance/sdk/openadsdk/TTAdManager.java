// Stand-in for the CSJ (Pangle) ad SDK: ad manager. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private static final String BIDDING_TOKEN = "stand-in-bidding-token";

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return BIDDING_TOKEN;
    }
}
