/*
 * Loads a reward video ad, sends its source data to a server and broadcasts the outcome as a
 * RewardEvent on the default EventBus. loadRewardAd first tries a debug path that builds ad data
 * from a debug preference value; otherwise it destroys any previous AdWorker, creates a new one
 * and loads it, and the listener passes the loaded ad data to uploadAdData. Upload success stores
 * a flag in settings preferences, while load and upload failures call notifyResult(true, false).
 * The singleton holds the one current AdWorker shared across calls.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.debug.DebugPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励视频广告管理器
 */
public class RewardAdManager {

    public static RewardAdManager instance;
    public static final String cachedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The current ad loader, replaced on each non-debug load and set to null by releaseAdWorker.
     */
    public AdWorker adWorker;

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance() {
        // The outer check skips locking once created; the inner check stops two threads that both
        // saw null from creating two instances.
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 调试模式下使用调试值构造广告数据并直接上报
     */
    private boolean tryLoadDebugAd() {
        // The debug value is used only in debug builds, and only when it is non-empty and differs
        // from one decoded string.
        if (AppContextHolder.isDebug()) {
            String debugValue = DebugPrefs.getDebugValue();
            if (!TextUtils.isEmpty(debugValue) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugValue)) {
                com.telmeno.core.adcore.ad.data.AdInfo debugAd = new com.telmeno.core.adcore.ad.data.AdInfo();
                debugAd.setSourceName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                debugAd.setAdSourceType(AdSourceType.REWARD_VIDEO);
                debugAd.setPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // The debug value becomes the eCPM, so "1.5" gives 1.5; a non-numeric value
                    // logs a warning and returns false, and loadRewardAd then goes on to a real
                    // load.
                    debugAd.setEcpm(Double.parseDouble(debugValue));
                } catch (NumberFormatException e) {
                    LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // Returning true makes loadRewardAd stop before any AdWorker is created.
                uploadAdData(debugAd);
                return true;
            }
        }
        return false;
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewardAd(String adPosition) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 调试模式下使用调试数据
        if (tryLoadDebugAd()) {
            return;
        }

        // The prior worker is destroyed before the field is replaced, so only one loader is held
        // at a time.
        releaseAdWorker();

        adWorker = new AdWorker(AppUtils2.getApplication(), new SceneAdRequest(adPosition),
                null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field may have been cleared by releaseAdWorker before this callback runs;
                // that case, like missing ad info, ends as a no-ad result.
                if (adWorker == null) {
                    notifyResult(true, false);
                    return;
                }
                com.telmeno.core.adcore.ad.data.AdInfo adData = adWorker.getAdInfo();
                if (adData == null) {
                    notifyResult(true, false);
                    return;
                }
                uploadAdData(adData);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A load failure ends the flow with a no-ad event and a statistics report.
                notifyResult(true, false);
            }

            // Show, click, close, video and reward callbacks do nothing here; this manager reacts
            // only to the load outcome.
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onStimulateSuccess() {
            }
        });
        // The field is assigned before load is called, so the listener's adWorker checks see this
        // worker.
        adWorker.load();
    }

    /**
     * 上报广告数据
     */
    private void uploadAdData(com.telmeno.core.adcore.ad.data.AdInfo adData) {
        try {
            // The body carries four values from the ad data: source name, eCPM, source type and
            // position id, each under a decoded key.
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSourceName());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getEcpm());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdSourceType());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getPositionId());

            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());

            // The request is sent only when the account token is empty; with a token the upload is
            // skipped and a no-ad event is posted without a statistics report.
            String token = AccountManager.getInstance().getAccountInfo().getToken();
            if (TextUtils.isEmpty(token)) {
                // The response is routed to onUploadSuccess and an error to onUploadError through
                // method references.
                ApiClient.getInstance().sendRequestWithRetry(body, this::onUploadSuccess, this::onUploadError);
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdEvent(false);
            }
        } catch (Exception e) {
            // Any exception from building the JSON or reading the account, including a null
            // account info, ends as a no-ad result.
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    /**
     * 上报成功
     */
    private void onUploadSuccess(JSONObject response) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        // The flag is stored and committed before the has-ad event is posted.
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit();
        notifyResult(true, true);
    }

    /**
     * 上报失败
     */
    private void onUploadError(VolleyError error) {
        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        notifyResult(true, false);
    }

    /**
     * 通知结果并上报统计
     */
    public void notifyResult(boolean statisticsFlag, boolean hasAd) {
        // statisticsFlag goes unchanged to reportStage5First; every caller in this class passes
        // true.
        postAdEvent(hasAd);
        StatisticsReporter2.reportStage5First(statisticsFlag);
    }

    /**
     * 以无广告结果结束并上报统计
     */
    public void skipReward() {
        // Unlike notifyResult, the statistics go through reportStage5Second with false.
        postAdEvent(false);
        StatisticsReporter2.reportStage5Second(false);
    }

    /**
     * 发送广告事件
     */
    public void postAdEvent(boolean hasAd) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + hasAd);
        // Subscribers registered for RewardEvent, such as the MainActivity entry in
        // MainSubscriberIndex, receive this on the main thread.
        EventBus.getDefault().post(new RewardEvent(hasAd));
    }

    /**
     * 释放广告加载器
     */
    private void releaseAdWorker() {
        // Does nothing when no worker exists, so it can run before the first load.
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
