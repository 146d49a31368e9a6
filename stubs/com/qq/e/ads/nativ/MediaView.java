// Stand-in for the GDT (Tencent) ad SDK: video view of a self-rendered ad, a plain FrameLayout.
// Not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
