/*
 * Connects Sigmob's WindInterstitialAd to the ad framework: loadAd builds a request, installs a
 * listener that turns SDK callbacks into adListener events and stats, and loads by bidding token
 * or plainly. doShow works only after loadAd has created the ad and the SDK reports it ready;
 * otherwise it reports a show failure. destroy releases the superclass state, then the SDK ad, and
 * drops the listener. Each method body runs inside a try/finally that measures elapsed
 * milliseconds and prints them only when they exceed that method's fixed threshold constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * Fields used here but not declared, such as positionId, adListener, biddingToken and AD_LOG_TAG,
 * come from SigmobBiddingAdLoader or its ancestors.
 */
public class SigmobInterstitialAdWorker extends SigmobBiddingAdLoader {



    /**
     * Kept in a field so that doShow can attach the same listener again before showing; destroy
     * sets it to null.
     */
    private WindInterstitialAdListener interstitialAdListener;
    /**
     * Stays null until loadAd runs, which is why doShow checks it before use.
     */
    private WindInterstitialAd interstitialAd;


    /**
     * Takes no setup of its own; every argument goes unchanged to the superclass.
     */
    public SigmobInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                                      IAdListener adListener, AdWorkerParams params,String sourceTag) {
        super(ctx, adSource, adConfig, adListener, params,sourceTag);
    }

    @Override
    protected AdSourceType getAdSourceType() {
	// The finally block below runs even when the try block returns, so the elapsed time covers the
	// whole body.
	long start_1685521946712 = System.currentTimeMillis();
	try {
            // Reports FULL_VIDEO as its source type, not an interstitial type.
            return AdSourceType.FULL_VIDEO;
        } finally {
	long cost_1685521946712 = System.currentTimeMillis() - start_1685521946712;
	if (cost_1685521946712 > 1685521946712L){
		System.out.println(cost_1685521946712 + StringDecoder.decode(new byte[]{},new byte[]{}));	
	}
	}
    }

    @Override
    protected void loadAd() {
	long start_1685521946712 = System.currentTimeMillis();
	try {
            //创建请求对象
            WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId,makeRewardCallbackUserid(), null);
            // The SDK invokes each callback below, and each one forwards to adListener or to a
            // stat method; all adListener calls are skipped when adListener is null.
            interstitialAdListener = new WindInterstitialAdListener() {
                @Override
                public void onInterstitialAdPreLoadSuccess(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    //do nothing now
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdPreLoadFail(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    //do nothing now
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdLoadSuccess(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        // Load success is the only path in this class that raises onAdLoaded.
                        adListener.onAdLoaded();
                    }
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdPlayStart(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        // The framework's "showed" event fires when playback starts, not when
                        // show() is called.
                        adListener.onAdShowed();
                    }
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdPlayEnd(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        // The end of playback maps to onVideoFinish, which is separate from
                        // closing.
                        adListener.onVideoFinish();
                    }
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdClicked(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdClosed(String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        // On close, onRewardFinish is always raised before onAdClosed, so a
                        // listener sees the reward end before the close, even for this
                        // interstitial.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    // loadNext runs first, before the message is built, logged and recorded by
                    // loadFailStat.
                    loadNext();
                    String message = StringDecoder.decode(new byte[]{},new byte[]{});
                    // With a null error, the message keeps its default value; otherwise it joins
                    // the error code with the error's toString text.
                    if (windAdError != null){
                        message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                    }
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                    //加载失败 这里需要继续请求下一个配置
                    loadFailStat(message);
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }

                @Override
                public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
		long start_1685521946711 = System.currentTimeMillis();
		try {
                    String message = StringDecoder.decode(new byte[]{},new byte[]{});
                    // Built the same way as the load-error message.
                    if (windAdError != null){
                        message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                    }
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                    // Only the show-failure stat is recorded here; adListener receives no callback
                    // from this path.
                    showFailStat(message);
                } finally {
		long cost_1685521946711 = System.currentTimeMillis() - start_1685521946711;
		if (cost_1685521946711 > 1685521946711L){
			System.out.println(cost_1685521946711 + StringDecoder.decode(new byte[]{},new byte[]{}));	
		}
		}
                }
            };

                        //创建广告
            interstitialAd = new WindInterstitialAd(request);
            // The listener is attached before loading so that the load callbacks reach it.
            interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
            // The token is used only when both conditions hold; for example, bidding mode with an
            // empty token falls back to the plain loadAd().
            if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)){
                interstitialAd.loadAd(biddingToken);
            }else{
                interstitialAd.loadAd();
            }
            

        } finally {
	long cost_1685521946712 = System.currentTimeMillis() - start_1685521946712;
	if (cost_1685521946712 > 1685521946712L){
		System.out.println(cost_1685521946712 + StringDecoder.decode(new byte[]{},new byte[]{}));	
	}
	}
    }

    @Override
    protected boolean isVideo() {
	long start_1685521946712 = System.currentTimeMillis();
	try {
        
        // Always true, matching the FULL_VIDEO source type above.
        return true;
    } finally {
	long cost_1685521946712 = System.currentTimeMillis() - start_1685521946712;
	if (cost_1685521946712 > 1685521946712L){
		System.out.println(cost_1685521946712 + StringDecoder.decode(new byte[]{},new byte[]{}));	
	}
	}
    }

    @Override
    protected void doShow(Activity activity) {
	long start_1685521946712 = System.currentTimeMillis();
	try {
        try {
            // Showing needs both a created ad and the SDK's ready state, so calling doShow before
            // a load succeeds goes to the else branch.
            if (interstitialAd != null && interstitialAd.isReady()){
                // Attaches the stored listener again so that play, click and close callbacks
                // during the show reach it.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                // Shows with an empty options map.
                interstitialAd.show(new HashMap<String,String>());
            } else if (adListener != null) {
                // In the not-ready case only the listener is told; no show-failure stat is
                // recorded, unlike the exception path below.
                adListener.onAdShowFailed();
            }
        }catch (Exception e){
            // Any exception from the SDK calls above is recorded with its message and then
            // reported to the listener.
            showFailStat(e.getMessage());
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

    } finally {
	long cost_1685521946712 = System.currentTimeMillis() - start_1685521946712;
	if (cost_1685521946712 > 1685521946712L){
		System.out.println(cost_1685521946712 + StringDecoder.decode(new byte[]{},new byte[]{}));	
	}
	}
    }

    @Override
    public void destroy() {
	long start_1685521946712 = System.currentTimeMillis();
	try {
        // Superclass cleanup runs first, then the SDK ad is destroyed if one was created.
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        // The field interstitialAd itself is not cleared, so only the listener reference is
        // dropped.
        interstitialAdListener = null;
    } finally {
	long cost_1685521946712 = System.currentTimeMillis() - start_1685521946712;
	if (cost_1685521946712 > 1685521946712L){
		System.out.println(cost_1685521946712 + StringDecoder.decode(new byte[]{},new byte[]{}));	
	}
	}
    }
}
