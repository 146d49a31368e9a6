/*
 * Loads one Kuaishou native ad and hands it to the ad framework. loadAd defers the request until
 * the SDK is ready. The listener then either moves on to the next source and records a failure, or
 * keeps the first ad, applies its media extra info, wraps it as nativeAdData and notifies
 * adListener. doShow renders that wrapped ad, and getAdvertisersInformation reads from the stored
 * ad, so both expect a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBiddingAdLoader {
	
	/**
	 * Set only in onNativeAdLoad when a usable ad arrives, and null until then.
	 */
	private KsNativeAd ksNativeAd;
	
	public KsNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adNetworkId) {
		super(context, adSource, positionConfigItem, adListener, params, adNetworkId);
	}

	@Override
	protected void loadAd() {
		long l = System.currentTimeMillis();



		// The request runs through runWhenSdkReady, so it never reaches the load manager before
		// the SDK is usable.
		runWhenSdkReady(() -> fetchBidRequestToken());
        long l1 = System.currentTimeMillis();
        if (l1 - l> 1685521946000L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchBidRequestToken() {

        long l = System.currentTimeMillis();

        // The load is asynchronous: this method returns at once and the outcome arrives only
        // through the listener below.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
			@Override
			public void onError(int i, String s) {

                long l1 = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				// Falls through to the next source first, then records the failure stat built from
				// the error code and the message.
				loadNext();
				loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                long l2 = System.currentTimeMillis();
                if (l2 - l1> 1685521945999L) {
                    System.out.println(l2 - l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

			@Override
			public void onNativeAdLoad(List<KsNativeAd> list) {
                long l2 = System.currentTimeMillis();

				// A null list, an empty list or a null first entry counts as a failed load,
				// handled the same way as onError.
				if (list == null || list.isEmpty() || list.get(0) == null ) {
					loadNext();
					loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

				} else {
					// Only the first ad is kept; any further entries in the list are dropped.
					ksNativeAd = list.get(0);
					applyExtraInfo(ksNativeAd.getMediaExtraInfo());
					nativeAdData = new KuaishouNativeAd(ksNativeAd, adListener);
					// adListener may be null, so the loaded callback is skipped in that case.
					if (adListener != null) {
						adListener.onAdLoaded();
					}
				}

                long l3 = System.currentTimeMillis();
                if (l3 - l2> 1685521945999L) {
                    System.out.println(l3 - l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
		});
        long l2 = System.currentTimeMillis();
        if (l2 - l> 1685521946000L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
	
	@Override
	public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();


        long l1 = System.currentTimeMillis();
        if (l1 - l> 1685521946000L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports eCPM support, whatever the loaded ad.
        return true;
	}
	
	@Override
	protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        renderNativeView();
        long l1 = System.currentTimeMillis();
        if (l1 - l> 1685521946000L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	protected Object getAdvertisersInformation() throws Throwable {

        long l = System.currentTimeMillis();

        // Reads the ad's AdInfo from a private field of the SDK's native ad object
        Class<?> claImpl =  ksNativeAd.getClass();
        Field declaredField = claImpl.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so without this the get call below throws IllegalAccessException.
        declaredField.setAccessible(true);
        // getDeclaredField searches only the runtime class itself, so a missing field throws
        // NoSuchFieldException, which propagates through the throws Throwable clause.
        AdInfo adInfo = (AdInfo) declaredField.get(ksNativeAd);
        long l1 = System.currentTimeMillis();
        if (l1 - l> 1685521946000L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adInfo;

	}
}
