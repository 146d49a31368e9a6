// Stand-in for the GDT (Tencent) ad SDK: container for self-rendered ads, a plain
// FrameLayout. Not the real SDK.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
