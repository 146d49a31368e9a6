/*
 * Wraps the platform's UnifiedInterstitialAD as a loader that takes part in bidding. loadAd builds
 * the SDK ad with an anonymous listener, passing the bidding token when one is set, applies the
 * mute option and starts loading. The listener forwards load, exposure, click and close events to
 * adListener, and on failure it reports and moves on to the next source. The base class then
 * drives bidding through onBidPriceReady and reportBiddingWin, which send loss or win notices to
 * the SDK, and doShow displays the ad. The interstitialAd field is shared by all of these and
 * stays null until loadAd gets past its activity check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class TencentInterstitialAd extends GdtBiddingAdLoader {

    /**
     * Created only in loadAd and released in destroy. Most methods null-check it because bidding,
     * show and destroy can be reached after loadAd bailed out early.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws java.lang.Throwable {
        long sysAllStartTime = System.currentTimeMillis();
        JSONObject jsonObject = reflectExtraInfo();
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }


    public TencentInterstitialAd( Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String statisticAdFrom) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, statisticAdFrom);
    }


    /**
     * Called with the winning source's name and price when this ad did not win. It passes the
     * winner's eCPM, reason code 1 and the winner's name to the SDK as a loss notice.
     */
    @Override
    protected void onBidPriceReady(String winnerSource,int ecpm) {
        //发送竞败结果
        long sysAllStartTime = System.currentTimeMillis();
        // Skipped when loadAd returned early for lack of an activity, since no SDK ad exists to
        // notify.
        if (interstitialAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            interstitialAd.sendLossNotification(ecpm, 1, winnerSource);
        }
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void loadAd() {
        long sysAllStartTime = System.currentTimeMillis();
        // Without an activity the SDK ad cannot be built, so the failure is handled here. loadNext
        // moves the chain to the next source, loadFailStat reports the same message, and in debug
        // builds a toast also shows the scene id with the message.
        if (activity == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG,errorMsg);
            loadNext();
            //初始化失败需要上报
            loadFailStat(errorMsg);
            if(com.telmeno.core.adcore.core.AdCoreManager.getParams().isDebug()){
                Toast.makeText(context,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
            if (sysAllTime > 1685521947599L) {
                System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // One listener instance serves this load. It reads interstitialAd inside onADReceive,
        // which works because the field is assigned before loadAD starts and the SDK can call
        // back.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long sysAllStartTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                sendTrackingRequest("",0,3);
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long sysAllStartTime = System.currentTimeMillis();
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long sysAllStartTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                fillPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long sysAllStartTime = System.currentTimeMillis();
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long sysAllStartTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})  + "");
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long sysAllStartTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})  + "");
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long sysAllStartTime = System.currentTimeMillis();
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long sysAllStartTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + "");
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onRenderSuccess() {
                long sysAllStartTime = System.currentTimeMillis();
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long sysAllStartTime = System.currentTimeMillis();
                long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
                if (sysAllTime > 1685521947598L) {
                    System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // An empty or null token builds a normal ad. Otherwise the five-argument constructor is
        // used, with null in the fourth slot and the token last, so the SDK loads the bid result.
        if(TextUtils.isEmpty(biddingToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener,null ,biddingToken);
        }

        // The mute option is applied before loadAD so it is set on the ad before loading starts.
        configureVideoOption();
        interstitialAd.loadAD();
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long sysAllStartTime = System.currentTimeMillis();
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long sysAllStartTime = System.currentTimeMillis();
        if(interstitialAd != null){
            interstitialAd.sendWinNotification(winnerEcpm);
        }
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long sysAllStartTime = System.currentTimeMillis();
        if(interstitialAd != null){
            configureVideoOption();
            interstitialAd.show(activity);
        }
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A mutedConfig of 0 keeps the SDK defaults and sets no option. A value of 1 mutes both
     * auto-play and the detail page. Any other nonzero value, for example 2, sets both to unmuted,
     * because only 1 maps to true.
     */
    private void configureVideoOption() {
        long sysAllStartTime = System.currentTimeMillis();
        // 0 表示使用默认配置，1 表示静音
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muteSetting = mutedConfig == 1 ? true : false;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muteSetting)
                    .setDetailPageMuted(muteSetting)
                    .build();
            interstitialAd.setVideoOption(option);
        }
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy(){
        long sysAllStartTime = System.currentTimeMillis();
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 通过反射逐层读取广告对象内部保存的扩展信息
     */
    protected JSONObject reflectExtraInfo() throws Throwable {
        long sysAllStartTime = System.currentTimeMillis();
        // Makes seven field reads in all. The first is on the ad's grandparent class, the next
        // five are on each value's runtime class, and the last is on the superclass of the sixth
        // value. A null ad or a null value at any step throws a NullPointerException at the next
        // getClass call. A final value that is not a JSONObject fails the cast with a
        // ClassCastException.
        Object obj1= ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj2 = ReflectionUtil.getFieldValue(obj1, obj1.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj3 = ReflectionUtil.getFieldValue(obj2, obj2.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj4 = ReflectionUtil.getFieldValue(obj3, obj3.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object obj5 = ReflectionUtil.getFieldValue(obj4, obj4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj6 = ReflectionUtil.getFieldValue(obj5, obj5.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field is read from the superclass, so obj6 must be an instance of a subclass of
        // the class that declares that field.
        JSONObject jsonObject = (JSONObject) ReflectionUtil.getFieldValue(obj6, obj6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long sysAllTime = System.currentTimeMillis() - sysAllStartTime;
        if (sysAllTime > 1685521947599L) {
            System.out.println(sysAllTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The JSONObject comes straight from the SDK object's field, with nothing copied in
        // between.
        return jsonObject;
    }
}
