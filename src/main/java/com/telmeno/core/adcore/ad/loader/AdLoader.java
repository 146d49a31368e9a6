/*
 * Base of a single ad source's load. A tier calls requestAd, which arms a main-thread time-out and
 * then runs loadAfterInit, doLoad and loadAd in turn. The load ends at most once: by onLoaded, by
 * loadNext after a failure, or by the time-out. finish then reports the request result in the
 * background and tells the tier, which ranks the loaded sources by getEcpmByProperty and calls the
 * win or loss hooks. A bidding source stores its price through onBiddingSuccess before loading, so
 * getEcpm returns that price instead of the configured one.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IAdViewRender;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.InteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.AppLog;
import unnamed.ThreadHelper;
import unnamed.BaseAdController;

/**
 * Loads and shows one ad source of a position. The network adapters extend it: they load in {@link #loadAd()},
 * report the result through {@link #adListener} (onAdLoaded) or {@link #loadNext()} (failure), and show in
 * {@link #doShow(Activity)}. A bidding source (property 5) first gets its price, then loads with it
 * ({@link #onBiddingSuccess}). The tier ({@link AdLoaderStratifyGroup}) it belongs to ranks the loaded ones.
 */
public abstract class AdLoader {

    /**
     * Value of the config item's property that marks a bidding source.
     */
    public static final int PROPERTY_BIDDING = 5;
    /**
     * Used when the config gives no waiting time, or one of 0 or less.
     */
    private static final long DEFAULT_WAITING = 5000L;

    /**
     * Runtime class name, so each adapter logs under its own tag.
     */
    protected final String AD_LOG_TAG = getClass().getSimpleName();

    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected Context context;
    protected Application application;
    /** The network's placement id. */
    protected String positionId;
    protected String sceneAdId;
    protected int positionType;
    protected int property;
    protected int adStyle;
    /**
     * Per-request statistics: the constructor gives it a fresh random session id, and finish fills
     * in the timing.
     */
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected BaseAdController<?> nativeAdData;
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    protected long bestWaiting;
    protected int mutedConfig;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /**
     * Set on a loss to the tier's winner. winnerEcpm then holds that winner's price in cents; on a
     * win it holds the runner-up's price.
     */
    protected AdLoader winnerLoader;
    protected int winnerEcpm;
    protected int index;
    protected String biddingToken;
    protected Double biddingPrice;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    /**
     * Price from the network or the bid; null means fall back to the configured ecpm.
     */
    private Double curADSourceEcpmPrice;
    private AdLoaderStratifyGroup parentGroup;
    private SceneAdRequest sceneAdRequest;
    /**
     * Set once the load has ended or the loader was destroyed; every later time-out, load or
     * failure callback then returns early.
     */
    private boolean finished;
    private boolean cached;
    private String failMessage;
    /**
     * Main-looper handler, so the time-out always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks can cancel it.
     */
    private final Runnable timeoutRunnable = this::onTimeOut;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = AdCoreManager.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // Without an item, the placement id stays null, type, property and style stay 0, and the
        // waiting time falls back to the default.
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            property = positionConfigItem.getProperty();
            adStyle = positionConfigItem.getAdStyle();
            bestWaiting = positionConfigItem.getBestWaiting();
        }
        if (bestWaiting <= 0) {
            bestWaiting = DEFAULT_WAITING;
        }
        // Each loader instance gets its own random session id.
        mStatisticsAdBean.setSessionId(UUID.randomUUID().toString());
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setAdStyle(adStyle);
        if (source != null) {
            mStatisticsAdBean.setSourceId(source.getSourceType());
        }
    }

    // ---------------------------------------------------------------- run by the tier

    /**
     * Starts this source: its time-out, then {@link #loadAfterInit()}.
     */
    void requestAd(AdLoaderStratifyGroup group) {
        // Stored so finish can report back to the tier that started this load.
        parentGroup = group;
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setStratifyBestWaiting(bestWaiting);
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        AppLog.logDebug(AD_LOG_TAG, "load " + sceneAdId + " " + positionId);
        // Posted before the load starts, so even a failure raised synchronously inside
        // loadAfterInit reaches finish, which removes it. Example: with bestWaiting 3000, an ad
        // that has not loaded after 3 s is counted as failed.
        handler.postDelayed(timeoutRunnable, bestWaiting);
        loadAfterInit();
    }

    private void onTimeOut() {
        if (finished) {
            return;
        }
        // Flags the time-out so that late onLoaded and bid answers are ignored.
        isTimeOut = true;
        loadFailStat("time out after " + bestWaiting + "ms");
        finish(false);
    }

    /**
     * The adapter's listener reported the ad loaded.
     */
    public void onLoaded() {
        if (finished || isTimeOut) {
            return;
        }
        loadSucceed = true;
        finish(true);
    }

    private void finish(boolean succeed) {
        // Set first, so nothing can finish this loader a second time.
        finished = true;
        handler.removeCallbacks(timeoutRunnable);
        long now = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        // Duration is the finish time minus the start time requestAd stored; for example, a start
        // of 1000 and a finish of 1800 give 800 ms.
        mStatisticsAdBean.setAdRequestTake(now - mStatisticsAdBean.getStartRequestTime());
        // Success reports an empty message with code 0; failure reports the last loadFailStat
        // message with -1.
        final String message = succeed ? "" : failMessage;
        ThreadHelper.postToBackground(() -> AdStatisticsReporter.reportRequestResult(mStatisticsAdBean,
                succeed ? 0 : -1, message));
        // Null when the loader never went through requestAd.
        if (parentGroup != null) {
            parentGroup.onLoaderFinished(this, succeed);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    // ---------------------------------------------------------------- load steps

    /**
     * The first load step; a bidding adapter first asks for its price here.
     */
    protected void loadAfterInit() {
        // An override must end in doLoad or a failure path; otherwise only the time-out ends the
        // load.
        doLoad();
    }

    /**
     * Loads from the network (with the bid price, if any).
     */
    protected void doLoad() {
        loadAd();
    }

    /**
     * The network load; an adapter that has none fails.
     */
    protected void loadAd() {
        // Reached only when an adapter does not override loadAd, so the source fails at once with
        // the message "no load step".
        onLoadFailed();
    }

    protected void onLoadFailed() {
        loadFailStat("no load step");
        loadNext();
    }

    /**
     * This source failed: its tier goes on without it.
     */
    protected void loadNext() {
        // Stops a failure reported after a time-out or a success from being counted twice in the
        // tier.
        if (finished) {
            return;
        }
        finish(false);
    }

    /**
     * The adapter's listener reported the load failed.
     */
    public void loadNextAfterFailure(String message) {
        // The message is stored before finishing, so finish reports it.
        loadFailStat(message);
        loadNext();
    }

    protected void loadFailStat(String message) {
        failMessage = message;
        AppLog.logError(AD_LOG_TAG, sceneAdId + " " + positionId + " load failed: " + message);
    }

    protected void loadFailStat(int code, String message) {
        // Example: code 3 with message "timeout" is stored as "3-timeout".
        loadFailStat(code + "-" + message);
    }

    protected void showFailStat(String message) {
        AppLog.logError(AD_LOG_TAG, sceneAdId + " " + positionId + " show failed: " + message);
    }

    public String getFailMessage() {
        return failMessage;
    }

    // ---------------------------------------------------------------- bidding

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    protected boolean isBiddingModeS2s() {
        // Reads the global loader config; true only when its bidding mode is 1.
        return LoaderConfig.getInstance().getBiddingMode() == 1;
    }

    /**
     * A server-side bid answered: keep its token, price and notice urls, then load with them.
     */
    protected void onBiddingSuccess(String token, Double ecpm, String winUrl, String lossUrl) {
        // A bid that answers after the time-out is dropped, so no load starts for a source the
        // tier has already counted.
        if (isTimeOut) {
            return;
        }
        biddingToken = token;
        biddingPrice = ecpm;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        // Storing the price first makes getEcpm and the statistics use the bid before the load
        // starts.
        setCurADSourceEcpmPrice(ecpm);
        doLoad();
    }

    /**
     * This source won against the next one ({@code lowerLoader}, may be null).
     */
    protected void biddingECPMWin(AdLoader lowerLoader) {
        if (lowerLoader != null) {
            // Runner-up's price in cents. With no runner-up, winnerEcpm keeps its previous value,
            // which starts at 0.
            winnerEcpm = toCent(lowerLoader.getEcpmByProperty());
        }
    }

    /**
     * This source lost against {@code higherLoader}.
     */
    protected void biddingECPMLoss(AdLoader higherLoader) {
        winnerLoader = higherLoader;
        // Expects a non-null winner; the tier only calls this with its winner.
        winnerEcpm = toCent(higherLoader.getEcpmByProperty());
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    private static int toCent(double ecpm) {
        // Example: 12.5 becomes 1250, and 0.004 becomes 0.
        return (int) Math.round(ecpm * 100);
    }

    // ---------------------------------------------------------------- price

    /**
     * The price of this source: what the network or the bid said, else the config's.
     */
    public double getEcpm() {
        // Example: a config ecpm of 8.0 and a bid of 12.0 give 12.0; before any bid, 8.0; with
        // neither an item nor a price, 0.
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    /**
     * The price the ranking uses: a bidding source's own price, a waterfall source's configured one.
     */
    public double getEcpmByProperty() {
        // A waterfall source is ranked by its configured ecpm even when the network reported
        // another price.
        if (isBiddingMode()) {
            return getEcpm();
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    public void setCurADSourceEcpmPrice(Double ecpm) {
        curADSourceEcpmPrice = ecpm;
        // A null price only clears the override; the statistics keep the last price set.
        if (ecpm != null) {
            mStatisticsAdBean.setTrueEcpm(ecpm);
            mStatisticsAdBean.setAdEcpm(ecpm);
        }
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    // ---------------------------------------------------------------- identity

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest request) {
        sceneAdRequest = request;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setAdListener(IAdListener listener) {
        adListener = listener;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    /**
     * What is known of the loaded ad: style, source, price, placement.
     */
    public com.telmeno.core.adcore.ad.data.AdInfo getAdInfo() {
        // Built fresh on each call, so it reflects the price at that moment.
        com.telmeno.core.adcore.ad.data.AdInfo info = new com.telmeno.core.adcore.ad.data.AdInfo();
        info.setAdSourceType(getAdSourceType());
        info.setSourceName(source != null ? source.getSourceType() : null);
        info.setEcpm(getEcpm());
        info.setPositionId(positionId);
        return info;
    }

    protected AdSourceType getAdSourceType() {
        // May be null when no AdSourceType has this loader's position type.
        return AdSourceTypeResolver.resolve(this);
    }

    // ---------------------------------------------------------------- cache

    /**
     * Marks this loaded source as kept for a later request of its position.
     */
    public AdLoader toCache() {
        // Only flags the loader; the same instance is returned.
        cached = true;
        return this;
    }

    public boolean isCache() {
        return cached;
    }

    public boolean isSupportCache() {
        return false;
    }

    // ---------------------------------------------------------------- show

    /**
     * Shows the loaded ad.
     */
    public void show(Activity activity) {
        // Advertiser details are collected before the adapter's own show step runs.
        setAdvertisersEvent();
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    /**
     * Draws {@link #nativeAdData} into the page's container through the render the adapter chooses.
     */
    protected void renderNativeView() {
        // Does nothing until nativeAdData is loaded and the params carry a banner container.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            return;
        }
        // Each wrapperRender hook returns its input by default; adapters can override them to
        // decorate or replace the render.
        INativeAdRender render = wrapperRender(new NativeAdRender(context, container));
        if (render instanceof IAdViewRender) {
            render = wrapperRender((IAdViewRender) render);
        }
        render = wrapperRender(render);
        render.setNativeAd(nativeAdData);
    }

    /**
     * Shows {@link #nativeAdData} as an interstitial over the activity.
     */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            return;
        }
        IInteractionAdRender render = wrapperRender((IInteractionAdRender) new InteractionAdRender(activity));
        // Closing dismisses the interstitial, then notifies the listener; the notice is skipped
        // once destroy has cleared the listener.
        render.getCloseButton().setOnClickListener(v -> {
            render.dismiss();
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        render.setNativeAd(nativeAdData);
        render.show();
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected IAdViewRender wrapperRender(IAdViewRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    // ---------------------------------------------------------------- advertiser, reward, lifecycle

    /**
     * Reads the advertiser's details out of the network's ad into {@link #mStatisticsAdBean}.
     */
    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected String makeRewardCallbackUserid() {
        // The device's Android id is the default user id for reward callbacks.
        return DeviceUtils.getAndroidID();
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * The data a network sends back with its server-side reward check: position, source and (when asked) price.
     */
    protected String makeRewardCallbackExtraData(boolean withEcpm) {
        // A null sceneAdId or positionId is left out, because JSONObject.put with a null value
        // removes the key.
        JSONObject json = new JSONObject();
        try {
            json.put("sceneAdId", sceneAdId);
            json.put("positionId", positionId);
            if (withEcpm) {
                json.put("ecpm", getEcpm());
            }
        } catch (JSONException e) {
            // A put failure is only logged; the JSON built so far is still returned.
            AppLog.logThrowable(AD_LOG_TAG, e);
        }
        return json.toString();
    }

    protected void debugToast(String message) {
        // Shown only when AdCoreManager reports debug mode and a context exists.
        if (AdCoreManager.isDebug() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ad's view was hidden.
     */
    public void pause() {
        onStop();
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    public void destroy() {
        // Marking finished turns a late onLoaded or failure into a no-op. A destroyed loader never
        // reports to its tier; the tier destroys losers only after it has finished.
        finished = true;
        handler.removeCallbacks(timeoutRunnable);
        // Clearing the listener and the native ad's listener stops further events from reaching
        // the page.
        adListener = null;
        if (nativeAdData != null) {
            nativeAdData.setListener(null);
        }
        onDestroy();
    }
}
