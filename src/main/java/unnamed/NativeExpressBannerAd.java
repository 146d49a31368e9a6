/*
 * Loads one native express ad through the SDK's NativeExpressAD, sized to the banner container's
 * width, and keeps the first returned view in expressView. The SDK listener records price and
 * request id on load, forwards exposure, click and close to adListener, and calls loadNext on an
 * empty result or no fill. Bidding results come back through reportBiddingWin and onBidPriceReady,
 * which send win or loss notices on that view. doShow places the view in a centered wrapper inside
 * the container. Nothing can be shown, notified or extracted until a load has filled expressView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/*
 * 广点通信息流横幅
 */
public class NativeExpressBannerAd extends GdtBiddingAdLoader {

    /**
     * Null until onADLoaded gets a non-empty list; every later method checks it or needs it set.
     */
    private NativeExpressADView expressView;

    public NativeExpressBannerAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String abTest) {
        super(context, adConfig, positionConfigItem, adListener, adWorkerParams, abTest);
    }

    @Override
    protected void loadAd() {
        // The SDK calls these methods back after loadAD; the listener is passed to whichever
        // constructor is chosen below.
        NativeExpressAD.NativeExpressADListener mBannerADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as no fill: the next source is tried and loadSucceed
                // stays unset.
                if (list == null || list.isEmpty()) {
                    loadNext();
                } else {
                    // Only the first view is kept because loadAD(1) asks for a single ad.
                    expressView = list.get(0);
                    AdData adData = expressView.getBoundData();
                    // Without bound data no eCPM is applied, so the price stays whatever the base
                    // class already holds.
                    if (adData != null) {
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    fillPlacementRequestId(expressView.getExtraInfo());

                    // loadSucceed is set before onAdLoaded so the listener already sees a loaded
                    // state.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            // Render results are only logged; rendering is started by doShow, not by the load.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // On no fill the failure is tracked, the next source is tried, and the failure stat
            // gets the error code and message joined by a separator.
            @Override
            public void onNoAD(AdError adError) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        // The activity is preferred, with the application context used when no activity is held.
        Context adCxtx = activity == null ? application : activity;

        // 320 dp is used when there is no container or it reports no width yet, as before layout.
        // Example: 1080 px width minus 24 px padding on each side is 1032 px, which at density 3
        // gives px2dp 344.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (width > 0) {
                adWidth = SizeUtils.px2dp(width);
            }
        }

        NativeExpressAD expressAD;
        // With no bidding token a plain request is made; otherwise the token goes to the
        // five-argument constructor.
        if (TextUtils.isEmpty(biddingToken)) {
            expressAD = new NativeExpressAD(adCxtx, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, mBannerADListener);
        } else {
            expressAD = new NativeExpressAD(adCxtx, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, mBannerADListener, biddingToken);
        }

        expressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());

        // Requests exactly one ad, matching the single view kept in onADLoaded.
        expressAD.loadAD(1);
    }

    @Override
    protected void reportBiddingWin() {
        // Sends the winning price only if an ad was loaded; otherwise does nothing.
        if (expressView != null) {
            expressView.sendWinNotification(winnerEcpm);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Exceptions from the reflective read reach the caller unchanged.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractExtraInfo();
    }

    @Override
    protected void onBidPriceReady(String adnId, int price) {
        if (expressView != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            expressView.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A view that already has a parent is not added again, so a repeated doShow after
        // attaching does nothing.
        if (expressView != null && expressView.getParent() == null) {
            if (params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    // render is called before attaching; its outcome arrives at onRenderSuccess or
                    // onRenderFail.
                    expressView.render();
                    // The wrapper spans the container's width at wrap-content height, and the ad
                    // view sits centered inside it at its own size.
                    FrameLayout layout = new FrameLayout(activity);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    viewGroup.addView(layout, layoutParams);
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    layout.addView(expressView, layoutParams);

                    // Links destroyAd to the wrapper through AdViewController, so the ad view is
                    // released from there rather than by the caller.
                    AdViewController.attachDestroyListener(layout, expressView, this::destroyAd);
                }
            }
        }
    }

    /**
     * The view is destroyed but the field keeps its reference.
     */
    private void destroyAd() {
        if (expressView != null) {
            expressView.destroy();
        }
    }

    /**
     * 提取广告主信息等信息，通过反射逐层读取广告视图内部的字段
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        // Walks a chain of fields: each of the first three reads from the previous value's runtime
        // class and the last from the superclass. A null expressView or null link throws from
        // getClass, and a final value that is not a JSONObject fails the cast.
        Object outerValue = ReflectionUtil.getFieldValue(expressView, expressView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object middleValue = ReflectionUtil.getFieldValue(outerValue, outerValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerValue = ReflectionUtil.getFieldValue(middleValue, middleValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectionUtil.getFieldValue(innerValue, innerValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }
}
