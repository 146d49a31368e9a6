/*
 * Loads one rewarded video ad through KsAdSDK's load manager and, once it is shown, passes the
 * SDK's playback and reward callbacks on to the shared adListener. loadAd waits until the SDK is
 * ready and then sends the request. The first non-null ad of a successful result is stored in
 * rewardVideoAd, while an error or an empty result falls through to loadNext and a failure stat.
 * doShow needs a successful load first: it registers the interaction listener, builds a portrait
 * play config, starts a view monitor keyed by monitorTag and then asks the SDK to play. The
 * monitor is stopped when playback starts or fails, and what it reports is written into
 * mStatisticsAdBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdWorker extends KsBiddingAdLoader {
    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds; doShow checks for null, but
     * getAdvertisersInformation does not.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in the play-start and play-error
     * callbacks, so all three must use this same value.
     */
    private String monitorTag;
    /**
     * Passed to startMonitor; it holds the single entry added in the constructor.
     */
    private ArrayList<String> resourceIds;
    public KsRewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sid);
        // Joins a d.a string, the position type and this instance's hashCode, so different workers
        // normally get different monitor keys.
        monitorTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+positionConfigItem.getAdPositionType()+this.hashCode();
        resourceIds = new ArrayList<>();
        resourceIds.add(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Only issues the request; the outcome arrives later in one of the listener methods, so this
     * returns before rewardVideoAd is set.
     */
    private void fetchBidRequestToken() {
        long start=System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error logs the code and message, hands control to loadNext and records a
                // failure stat containing both values.
                long start=System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+i+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+s);
                loadNext();
                loadFailStat(i+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+s);
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                long start=System.currentTimeMillis();
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                long start=System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element is treated as a failure and follows the same loadNext path as onError.
                if(list!=null&&list.size()>0&&list.get(0)!=null){
                    rewardVideoAd = list.get(0);
                    // Extra info is applied before onAdLoaded fires, so whatever it sets is
                    // already in place when the listener reacts.
                    applyExtraInfo(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long start=System.currentTimeMillis();
        // The fetch is passed as a method reference, so it runs only once runWhenSdkReady decides
        // the SDK is ready, not at this call.
        runWhenSdkReady(this::fetchBidRequestToken);
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long start=System.currentTimeMillis();
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start=System.currentTimeMillis();
        // Returns silently, with no failure callback, if nothing is loaded, if the SDK reports the
        // ad as not enabled, or if there is no activity.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity==null) {
            return;
        }

        // The listener is registered before showRewardVideoAd is called, so it receives the
        // callbacks from this playback.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClicked() {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    // The click-same flag is written into the statistics bean before the click
                    // reaches the listener, so it is set when the listener reads the bean.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onPageDismiss() {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    // Closing the page reports onRewardFinish and then onAdClosed, whether or not
                    // onRewardVerify fired before.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                long start=System.currentTimeMillis();
                // Stops the monitor started in doShow; on this error path its result is not used.
                AdActionControl.getInstance().stopMonitor(monitorTag);
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+errorCode+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+extra);
                showFailStat(errorCode+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+extra);
                // Reports the failure to the listener with the error code and a message that
                // includes the extra value.
                notifyShowFailed(errorCode,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+extra);
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoPlayEnd() {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    // Playback reaching its end is reported as onVideoFinish.
                    adListener.onVideoFinish();
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    // A skip to the end is reported as onSkippedVideo; the SDK's long argument is
                    // not used.
                    adListener.onSkippedVideo();
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoPlayStart() {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                //监听视图是否真实展示过
                boolean isShow = AdActionControl.getInstance().stopMonitor(monitorTag);
                mStatisticsAdBean.setIsShowWithView(isShow);
                // Saves the resource id together with this placement's request id; the result is
                // recorded as isSameResource before onAdShowed fires.
                boolean isSameSource = AdActionControl.getInstance().saveResuourceId(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameSource);
                if(adListener!=null){
                    adListener.onAdShowed();
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify() {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    // Reward verification is reported as onStimulateSuccess.
                    adListener.onStimulateSuccess();
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {
                long start=System.currentTimeMillis();
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExtraRewardVerify(int i) {
                long start=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+i);
                // Only the value 1 grants the extra reward, and only to an IAdListener2. For
                // example, i=1 with a plain IAdListener does nothing, while i=2 only logs a
                // warning.
                if(i == 1){
                    if(adListener!=null && adListener instanceof IAdListener2){
                        ((IAdListener2) adListener).onAdExtraReward(new ExtraReward());
                    }
                }else{
                    AppLog.logWarn(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+i+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                long cost=System.currentTimeMillis()-start;
                if(cost>1685521945996L){
                    System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
        // Playback is fixed to portrait.
        KsVideoPlayConfig config = builder.showLandscape(false).build();
        // A mutedConfig of 0 leaves sound at the SDK's setting, 1 turns sound off, and any other
        // non-zero value turns it on; for example, 2 leads to setVideoSoundEnable(true).
        if(mutedConfig!=0){
            config.setVideoSoundEnable(mutedConfig==1?false:true);
        }

        // The monitor starts right before the show call, so the stopMonitor in onVideoPlayStart or
        // onVideoPlayError covers this show only.
        AdActionControl.getInstance().startMonitor(monitorTag,resourceIds);
        rewardVideoAd.showRewardVideoAd(activity, config);
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * An IAdListener2 receives an ErrorInfo carrying the code and message, a plain IAdListener
     * gets the no-argument onAdShowFailed, and a null listener is skipped.
     */
    protected void notifyShowFailed(int code, String msg) {
        long start=System.currentTimeMillis();
        if(adListener!=null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,msg));
            }else{
                adListener.onAdShowFailed();
            }
        }
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long start=System.currentTimeMillis();
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // getDeclaredField also finds non-public fields, but reading one needs setAccessible(true)
        // first.
        declaredField.setAccessible(true);
        AdInfo actDetailInfo = (AdInfo)declaredField.get(rewardVideoAd);
        long cost=System.currentTimeMillis()-start;
        if(cost>1685521945997L){
            System.out.println(cost+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return actDetailInfo;
    }
}
