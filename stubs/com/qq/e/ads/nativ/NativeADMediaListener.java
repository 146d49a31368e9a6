// Stand-in for the GDT (Tencent) ad SDK: self-rendered video listener. Not the real SDK.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    void onVideoCompleted();
}
