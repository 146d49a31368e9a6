/*
 * Drives one ad position from load to show. load first tries a loader that the cache holds for the
 * position. Otherwise it asks the config controller for the position's config and, back on the
 * main thread, builds one loader per config item and groups the loaders into tiers by priority,
 * lowest number first. Tiers run one after another until one reports a winner, which is announced
 * to the hub and then the listener. When every tier is spent, the last loader error is reported.
 * Each loader reports through a LoaderListener, which forwards show-time events only for the
 * current winner. A load counter discards results of superseded loads, and destroy stops all
 * further events.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.AdLoaderCreator;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.SdkConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AdCacheManager;
import unnamed.AdHandlerHub;
import unnamed.AdStatisticsReporter;
import unnamed.AdPositionListener;
import unnamed.AppLog;
import unnamed.ThreadHelper;

/**
 * Loads the ads of one position and hands its events to the listener: a cached ad of the position serves at once;
 * else the position's config names its sources, one {@link AdLoader} each, grouped in tiers
 * ({@link AdLoaderStratifyGroup}) that run in order until one has a winner. Shows through the winner.
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private final List<AdLoaderStratifyGroup> groups = new ArrayList<>();
    private final List<AdLoader> loaders = new ArrayList<>();
    /**
     * Config answers and cache hits are posted through this main-thread handler, so loaders are
     * built and winners chosen on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the next tier to run; each load resets it to 0.
     */
    private int groupIndex;
    private AdLoader winner;
    private String lastError;
    private boolean destroyed;
    /**
     * Each load increments this counter. Callbacks capture its value and do nothing if a newer
     * load has started since.
     */
    private int loadId;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    /**
     * Loads the position.
     */
    public void load() {
        if (destroyed) {
            return;
        }
        // The previous load's loaders and winner are destroyed first, so a repeated load starts
        // from an empty state and any ad it had already loaded is lost.
        releaseLoaders();
        final int id = ++loadId;
        final String positionId = request.getAdProductId();
        // A null params object counts as using the cache.
        if (params == null || params.isUseCache()) {
            AdLoader cached = AdCacheManager.getInstance().getLoader(positionId);
            if (cached != null) {
                // The cache is asked to drop the entry if it still holds this loader. The loader's
                // listener is then replaced, so its events come to this worker.
                AdCacheManager.getInstance().removeLoaderIfMatch(positionId, cached);
                cached.setAdListener(new LoaderListener(cached));
                cached.setParams(params);
                AppLog.logDebug(TAG, positionId + " serves a cached ad");
                // The winner is posted rather than handled at once, so onAdLoaded reaches the
                // listener after load returns, just as it does for a config load.
                handler.post(() -> onWinner(cached));
                return;
            }
        }
        PositionConfigController.getPositionConfig(positionId, new AdPositionListener() {
            @Override
            public void onPositionConfig(PositionConfigBean positionConfig) {
                handler.post(() -> {
                    // A late answer that belongs to a superseded load is dropped here.
                    if (id == loadId) {
                        startLoaders(positionConfig);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                handler.post(() -> {
                    if (id == loadId) {
                        // The error text is the code and the message joined by a dash: code 404
                        // with message "none" gives "404-none".
                        fail(code + "-" + error);
                    }
                });
            }
        });
    }

    private void startLoaders(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        // The TreeMap keeps tiers sorted by ascending priority number, which is the order they run
        // in. Items with equal priority share one tier.
        Map<Integer, AdLoaderStratifyGroup> tiers = new TreeMap<>();
        if (config.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                // The listener is created before its loader because the creator needs it; the
                // loader is filled in once it exists.
                LoaderListener loaderListener = new LoaderListener(null);
                AdLoader loader = AdLoaderCreator.create(context, item, loaderListener, params, request.getAdProductId());
                // Items with no matching loader are skipped. If none match, groups stays empty and
                // loadNextGroup fails at once with the default message.
                if (loader == null) {
                    AppLog.logError(TAG, request.getAdProductId() + " has no loader for " + item.getAdPlatform() + " type " + item.getAdType());
                    continue;
                }
                loaderListener.loader = loader;
                loader.setSceneAdRequest(request);
                loaders.add(loader);
                AdLoaderStratifyGroup tier = tiers.get(item.getPriority());
                if (tier == null) {
                    tier = new AdLoaderStratifyGroup(item.getPriority());
                    tiers.put(item.getPriority(), tier);
                }
                tier.addLoader(loader);
            }
        }
        groups.addAll(tiers.values());
        loadNextGroup();
    }

    private void loadNextGroup() {
        if (destroyed) {
            return;
        }
        // Every tier is spent: report the last loader error seen, or a message naming the position
        // when no loader gave one.
        if (groupIndex >= groups.size()) {
            fail(lastError != null ? lastError : "no ad source of position " + request.getAdProductId() + " loaded");
            return;
        }
        AdLoaderStratifyGroup group = groups.get(groupIndex++);
        // Captured so that a tier finishing after a new load or a destroy is ignored.
        final int id = loadId;
        group.load((finishedGroup, groupWinner) -> {
            if (id != loadId) {
                return;
            }
            if (groupWinner != null) {
                onWinner(groupWinner);
                return;
            }
            // Keeps the message of the last loader in this tier that has one, so the final failure
            // carries the latest error from the latest tier.
            for (AdLoader loader : finishedGroup.getLoaders()) {
                if (loader.getFailMessage() != null) {
                    lastError = loader.getFailMessage();
                }
            }
            loadNextGroup();
        });
    }

    private void onWinner(AdLoader loader) {
        // A loader that wins after destroy is destroyed at once instead of being kept.
        if (destroyed) {
            loader.destroy();
            return;
        }
        winner = loader;
        // The hub hears of every winner before the listener does.
        AdHandlerHub.getInstance().dispatchLoaded(loader);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void fail(String message) {
        AppLog.logError(TAG, request.getAdProductId() + " failed: " + message);
        // Failures are logged even after destroy but are no longer delivered to the listener.
        if (!destroyed && listener != null) {
            listener.onAdFailed(message);
        }
    }

    /**
     * Shows the loaded ad.
     */
    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        // Showing before any loader has won reports a show failure to the listener instead of
        // throwing.
        if (winner == null) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        winner.show(activity);
    }

    /**
     * Sets (replaces) the listener.
     */
    public void setAdListener(IAdListener adListener) {
        listener = adListener;
    }

    /**
     * The loader whose ad was loaded, or null.
     */
    public AdLoader getWinner() {
        return winner;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * The ad that was loaded, or null.
     */
    public com.telmeno.core.adcore.ad.data.AdInfo getAdInfo() {
        return winner != null ? winner.getAdInfo() : null;
    }

    /**
     * The ad's view is hidden: the ad pauses.
     */
    public void pause() {
        if (winner != null) {
            winner.pause();
        }
    }

    public void trackMGet() {
        AppLog.logInfo(TAG, request.getAdProductId() + " got by the page, loaded: " + (winner != null));
    }

    public void trackMPrepare() {
        AppLog.logInfo(TAG, request.getAdProductId() + " prepared by the page, loaded: " + (winner != null));
    }

    /**
     * Destroys the worker and its loaders: no event reaches the listener any more.
     */
    public void destroy() {
        // The flag is set first so that callbacks already running see it. Clearing the handler
        // drops posted config answers and cached winners that have not yet run.
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
        releaseLoaders();
    }

    /**
     * Drops the loaders of the last load (a new load starts afresh).
     */
    private void releaseLoaders() {
        // The winner is destroyed separately because a cached winner is never added to the loaders
        // list.
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        if (winner != null) {
            winner.destroy();
        }
        loaders.clear();
        groups.clear();
        groupIndex = 0;
        winner = null;
        lastError = null;
    }

    /**
     * The listener each loader reports to: a load result goes to the loader's tier, the shown ad's events to the
     * worker's listener.
     */
    private class LoaderListener implements IAdListener2 {

        /**
         * Not final: startLoaders sets it after the loader is created, while a cached loader gets
         * it right away.
         */
        AdLoader loader;

        LoaderListener(AdLoader loader) {
            this.loader = loader;
        }

        /**
         * Reports an event of the shown ad, off the main thread.
         */
        private void report(Runnable reportTask) {
            // Statistics reports go to a background thread through ThreadHelper, while the
            // listener calls below run on the calling thread.
            ThreadHelper.postToBackground(reportTask);
        }

        private IAdListener target() {
            // Only the current winner of a live worker reaches the listener. Events from losing or
            // older loaders still feed statistics but stop here.
            return !destroyed && loader == winner ? listener : null;
        }

        @Override
        public void onAdLoaded() {
            // Once a loader is the winner, its further load events are ignored; before that, the
            // loader's own onLoaded handles the result.
            if (loader == winner) {
                return;
            }
            loader.onLoaded();
        }

        @Override
        public void onAdFailed(String errorMessage) {
            // Failures go to the loader itself, not to the worker's listener. The listener hears
            // of a load failure only through fail, once every tier is spent.
            loader.loadNextAfterFailure(errorMessage);
        }

        @Override
        public void onAdShowed() {
            // Shown ads are recorded and reported before the winner check, so every loader that
            // shows counts in the statistics.
            com.telmeno.core.adcore.ad.loader.cache.ShownAdStatistics.getInstance().put(loader.getStatisticsAdBean());
            report(() -> AdStatisticsReporter.reportAdShowDetail(loader.getStatisticsAdBean(), null, 0, null));
            SdkConfigService.getInstance().onAdShowed(context);
            IAdListener l = target();
            if (l != null) {
                l.onAdShowed();
            }
        }

        @Override
        public void onAdClosed() {
            report(() -> AdStatisticsReporter.reportAdCloseEvent(loader.getStatisticsAdBean()));
            IAdListener l = target();
            if (l != null) {
                l.onAdClosed();
            }
        }

        @Override
        public void onAdClicked() {
            report(() -> AdStatisticsReporter.reportAdClick(loader.getStatisticsAdBean()));
            SdkConfigService.getInstance().onAdClicked(context);
            IAdListener l = target();
            if (l != null) {
                l.onAdClicked();
            }
        }

        @Override
        public void onAdShowFailed() {
            IAdListener l = target();
            if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onVideoFinish() {
            report(() -> AdStatisticsReporter.reportAdRewardComplete(loader.getStatisticsAdBean()));
            IAdListener l = target();
            if (l != null) {
                l.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = target();
            if (l != null) {
                l.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = target();
            if (l != null) {
                l.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            IAdListener l = target();
            if (l != null) {
                l.onStimulateSuccess();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            report(() -> AdStatisticsReporter.reportAdError(loader.getStatisticsAdBean(), errorInfo));
            IAdListener l = target();
            // A listener of the richer interface gets the error details; a plain listener gets the
            // bare show-failure call.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            IAdListener l = target();
            // Plain listeners have no such callback, so for them this event is dropped.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {
            IAdListener l = target();
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(extraReward);
            }
        }
    }
}
