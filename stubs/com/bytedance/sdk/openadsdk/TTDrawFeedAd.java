// Stand-in for the CSJ (Pangle) ad SDK: draw (vertical video) feed ad. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd() {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
