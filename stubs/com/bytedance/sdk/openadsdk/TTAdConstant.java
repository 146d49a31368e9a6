// Stand-in for the CSJ (Pangle) ad SDK: constants the callers use. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
