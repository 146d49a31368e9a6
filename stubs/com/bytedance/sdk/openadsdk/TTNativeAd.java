// Stand-in for the CSJ (Pangle) ad SDK: self-rendered native ad. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class TTNativeAd {

    TTNativeAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void destroy() {
    }
}
