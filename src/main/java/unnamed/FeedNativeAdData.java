package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A CSJ feed ad as the core's native-ad data.
 */
public class FeedNativeAdData extends CsjNativeAdData<TTFeedAd> {

    public FeedNativeAdData(TTFeedAd ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener, adLoader);
    }
}
