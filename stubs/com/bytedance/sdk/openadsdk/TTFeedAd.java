// Stand-in for the CSJ (Pangle) ad SDK: feed ad. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd() {
    }
}
