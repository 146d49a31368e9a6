/*
 * Wraps the SDK's UnifiedBannerView in the bidding ad-loader lifecycle. loadAd needs an Activity:
 * it builds a listener, creates the banner (with a bidding token when one is set) and starts the
 * load. The listener turns SDK callbacks into adListener events, price data and failure stats.
 * doShow later puts the loaded view into the container from params, and the bidding hooks send win
 * or loss notices on the same view. The bannerView field is the state all of these share, so the
 * load must run before show, bidding and info calls can act on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通模板template banner广告
 */
public class BannerAdWorker extends GdtBiddingAdLoader {
    /**
     * Stays null until loadAd gets past its Activity check. reportBiddingWin, doShow,
     * onBidPriceReady and destroy skip their work while it is null; onADReceive and fetchExtraInfo
     * dereference it directly.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set on the first onNoAD so a repeated no-ad callback does not advance the chain or record
     * the failure twice; nothing here resets it.
     */
    private boolean loadFailed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = fetchExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public BannerAdWorker(Context context, AdSource loader, PositionConfigBean.PositionConfigItem adConfig, IAdListener requestListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, loader, adConfig, requestListener, adWorkerParams, adRequestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 加载广点通 banner 广告unifiedBannerView
     * <p>
     * 由于广点通banner广告需要Activity的context，没有Activity时按加载失败处理
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Without an Activity no banner is created at all. loadNext hands the request to the next
        // source before the failure stat is recorded, and the toast appears only in debug mode.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdCoreManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521947591L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The SDK may report no-ad more than once for one view; this flag lets only the
                // first report count.
                if (!loadFailed) {
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadFailed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947591L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // The eCPM, its level and the request id are stored before onAdLoaded fires, so
                // anything reacting to the load already sees the price.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                fillPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947591L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                //上报展示
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947591L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947591L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947591L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521947591L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // A null or empty token selects the plain constructor. Otherwise the bidding constructor
        // is used with the token and null as its fourth argument.
        if (TextUtils.isEmpty(biddingToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener, null, biddingToken);
        }
        // A refresh interval of 0 keeps the banner on the single ad that was loaded and priced.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        // The win notice carries winnerEcpm and is skipped when no banner exists, for example
        // after a load with no Activity.
        if (bannerView != null) {
            bannerView.sendWinNotification(winnerEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A view with a parent is already shown, and Android's addView throws when the child has a
        // parent. Repeated doShow calls therefore add the banner only once, and nothing happens
        // when there is no view, params or container.
        if (bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            // Calls destroy when the container detaches, so the banner is released along with the
            // UI that held it.
            AdViewController.registerDetachCallback(params.getBannerContainer(), bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidPriceReady(String winnerDomain, int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerDomain + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            //竞败价格，竞败原因，竞胜方
            bannerView.sendLossNotification(price, 1, winnerDomain);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK view is destroyed. bannerView keeps its
        // reference, so later null checks still pass.
        super.destroy();
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取 banner 内部保存的广告信息
     *
     * @return 广告信息 JSON
     */
    protected JSONObject fetchExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // A local copy makes the whole chain read from the same view even if the field changes in
        // the meantime.
        UnifiedBannerView bannerView = this.bannerView;
        // Each step reads one named field from the object found in the step before. The class
        // passed in is the level of the hierarchy where that field is looked up, which is why some
        // steps go to the superclass or two levels up. A null anywhere in the chain causes a
        // NullPointerException on the next getClass call.
        Object firstField = ReflectionUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondField = ReflectionUtil.getFieldValue(firstField, firstField.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectionUtil.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthField = ReflectionUtil.getFieldValue(thirdField, thirdField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthField = ReflectionUtil.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthField = ReflectionUtil.getFieldValue(fifthField, fifthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhField = ReflectionUtil.getFieldValue(sixthField, sixthField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthField = ReflectionUtil.getFieldValue(seventhField, seventhField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthField = ReflectionUtil.getFieldValue(eighthField, eighthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is cast to JSONObject, so any other type throws ClassCastException
        // instead of returning.
        JSONObject extraInfo = (JSONObject) ReflectionUtil.getFieldValue(ninthField, ninthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521947591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
