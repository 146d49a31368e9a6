/*
 * Keeps one cached ad loader per ad product ID, each stamped with the time it loaded, and limits
 * how many loads run at once. A load is skipped when a fresh cached loader or an active request
 * for the same ID already exists. It is queued when five requests are active, and otherwise handed
 * to an AdWorker. The worker's listener stores the winning loader, frees the active slot and
 * starts the next queued request. After each finished load, refreshCache may reload expired
 * entries, at most once per timeout period and only when nothing else is active or queued.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告缓存管理器
 * 职责：
 * 1. 管理广告缓存
 * 2. 控制并发请求
 * 3. 管理广告加载
 */
public class AdCacheManager {
    
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /** 最大并发请求数 */
    private static final int MAX_ACTIVE_REQUESTS = 5;
    
    /** 缓存时长（毫秒） */
    private static long cacheTimeout = TimeUnit.MINUTES.toMillis(45);

    /** 上次检查时间 */
    private volatile long lastCheckTime;
    
    /** 广告加载器缓存 */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    
    /** 加载时间记录 */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    
    /** 活跃请求集合 */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    
    /** 请求锁，用于管理请求状态 */
    private ReadWriteLock requestLock = new ReentrantReadWriteLock();
    
    /** 等待加载的广告请求队列 */
    private Queue<SceneAdRequest> pendingQueue = new LinkedBlockingQueue<>();
    
    /** 单例实例 */
    private static volatile AdCacheManager instance;
    
    /**
     * Private so that getInstance is the only way to obtain the shared manager.
     */
    private AdCacheManager() {
        // 私有构造函数
    }
    
    /**
     * 获取单例实例
     * @return AdCacheManager 实例
     */
    public static AdCacheManager getInstance() {
        // Each method brackets its body with this start time and, in its finally block, prints the
        // elapsed milliseconds only when they exceed the fixed threshold; the same pattern repeats
        // below.
        long t1 = System.currentTimeMillis();
        try {
            // Double-checked locking: the volatile field lets this unsynchronized check see a
            // fully built instance, and the second check inside the lock stops two threads that
            // both saw null from creating two managers.
            if (instance == null) {
                synchronized (AdCacheManager.class) {
                    if (instance == null) {
                        instance = new AdCacheManager();
                    }
                }
            }
            return instance;
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945381L) {

                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 设置缓存过期时间
     * @param timeoutMinutes 过期时间（分钟）
     */
    public void setCacheTimeout(int timeoutMinutes) {
        long t1 = System.currentTimeMillis();
        try {
            // The timeout is static, so it applies to every later expiry check, including loaders
            // cached before the change; for example, 30 gives 1,800,000 ms.
            cacheTimeout = TimeUnit.MINUTES.toMillis(timeoutMinutes);
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945381L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 检查缓存是否已过期
     * @param key 广告位ID
     * @return 如果过期返回 true，否则返回 false
     */
    private boolean isExpired(String key) {
        long t1 = System.currentTimeMillis();
        try {
            Long loadTime = loadTimes.get(key);
            // A key with no recorded time counts as expired. With the default 45 minutes
            // (2,700,000 ms), a loader stamped at time t is fresh up to t+2,699,999 and expired
            // from t+2,700,000, because the test is >=.
            return loadTime == null || System.currentTimeMillis() - loadTime >= cacheTimeout;
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945381L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 检查请求是否活跃
     */
    private boolean isRequestActive(SceneAdRequest request) {
        long t1 = System.currentTimeMillis();
        // The read lock lets several callers check at once while blocking addActiveRequest and
        // removeActiveRequests, which change the HashSet under the write lock.
        requestLock.readLock().lock();
        try {
            // Requests match by ad product ID, not by object, so two distinct requests for the
            // same ID count as one in-flight load.
            for (SceneAdRequest active : activeRequests) {
                if (active.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            requestLock.readLock().unlock();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 添加活跃请求
     */
    private void addActiveRequest(SceneAdRequest request) {
        long t1 = System.currentTimeMillis();
        requestLock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            requestLock.writeLock().unlock();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 移除活跃请求（参数为广告位ID）
     */
    private void removeActiveRequests(String key) {
        long t1 = System.currentTimeMillis();
        requestLock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from the
            // set while iterating it would throw ConcurrentModificationException; every request
            // with this ID is removed, not just one.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest active : activeRequests) {
                if (active.getAdProductId().equals(key)) {
                    toRemove.add(active);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            requestLock.writeLock().unlock();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 加载广告
     * @param activity 用于加载广告的Activity
     * @param request 场景广告请求
     */
    public void loadAd(Activity activity, SceneAdRequest request) {
        long t1 = System.currentTimeMillis();
        try {
            loadAd(activity, request, false);
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载广告
     * @param activity 用于加载广告的Activity
     * @param request 场景广告请求
     */
    public void loadAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        long t1 = System.currentTimeMillis();
        try {
            // Without a usable activity the request is dropped with a warning; it is not queued.
            if (activity == null || activity.getApplicationContext() == null) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            
            // The request must be non-null; its product ID is the key for the loader, time and
            // active-request lookups.
            final String key = request.getAdProductId();
            
            // 检查是否已缓存且未过期
            if (loaders.get(key) != null && !isExpired(key)) {
                AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                return;
            }
            
            // 检查是否已在请求队列中
            if (isRequestActive(request)) {
                AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                return;
            }
            // 检查是否超过最大并发数
            if (activeRequests.size() >= MAX_ACTIVE_REQUESTS) {
                enqueueRequest(request);
                AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                return;
            }
            
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            
            // 创建广告加载参数
            AdWorkerParams params = new AdWorkerParams();
            params.setUseCache(true);
            params.setForceCache(forceCache);
            
            // 创建广告加载器
            final AdWorker worker = new AdWorker(activity, request, params);
            worker.setAdListener(new TimingAdListener() {
                @Override
                public void onAdLoaded() {
                    long t1 = System.currentTimeMillis();
                    try {
                        // The winner can be null even in the loaded callback; that path frees the
                        // slot and starts the next queued request but caches nothing.
                        final AdLoader loader = worker.getWinner();
                        if (loader != null) {
                            // 更新缓存
                            loaders.put(key, loader.toCache());
                            loadTimes.put(key, System.currentTimeMillis());
                            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                            
                            // 从活跃请求中移除
                            removeActiveRequests(key);
                            
                            // 加载下一个请求
                            loadNextPending();
                            
                            // 检查缓存状态
                            refreshCache();
                        } else {
                            removeActiveRequests(key);
                            loadNextPending();
                        }
                    } finally {
                        long t2 = System.currentTimeMillis();
                        if (t2 - t1 > 1685521945381L) {
                            System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                @Override
                public void onAdFailed(String error) {
                    long t1 = System.currentTimeMillis();
                    try {
                        // Failure does the same cleanup but writes no entry, so any expired loader
                        // for this key stays in the map.
                        removeActiveRequests(key);
                        loadNextPending();
                        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                        refreshCache();
                    } finally {
                        long t2 = System.currentTimeMillis();
                        if (t2 - t1 > 1685521945381L) {
                            System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            
            // 添加到活跃请求集合
            addActiveRequest(request);
            
            // 开始加载
            worker.load();
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 将请求添加到等待队列
     */
    private void enqueueRequest(SceneAdRequest request) {
        long t1 = System.currentTimeMillis();
        try {
            // The queue is unbounded and may hold the same ID more than once; when it is dequeued,
            // loadAd rechecks the cache and the active set, so a duplicate is dropped then.
            pendingQueue.add(request);
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 加载下一个等待的请求
     */
    private void loadNextPending() {
        long t1 = System.currentTimeMillis();
        try {
            // Queued requests are started with whatever activity is on top now; with none, this
            // call returns before polling, so the queue is left untouched.
            Activity context = ActivityUtils.getTopActivity();
            if (context == null) {
                return;
            }
            SceneAdRequest request = pendingQueue.poll();
            if (request != null) {
                // A request with an empty ID is polled and discarded, and no other queued request
                // is started on this call.
                if (TextUtils.isEmpty(request.getAdProductId())) {
                    return;
                }
                // loadAd may return at once if the ID has been cached meanwhile, or put the
                // request back in the queue if the limit is reached again.
                loadAd(context, request);
            }
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 加载多个广告
     */
    public void loadAds(Activity activity, List<String> placementIds) {
        long t1 = System.currentTimeMillis();
        try {
            // A null or empty list does nothing. Each ID goes through loadAd, so IDs beyond the
            // concurrency limit land in the pending queue.
            if (placementIds != null && !placementIds.isEmpty()) {
                for (String placementId : placementIds) {
                    loadAd(activity, new SceneAdRequest(placementId));
                }
            }
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 获取广告加载器
     * @param key 广告位ID
     * @return AdLoader 实例
     */
    public AdLoader getLoader(String key) {
        long t1 = System.currentTimeMillis();
        try {
            AdLoader loader = loaders.get(key);
            // An expired loader is reported as null but left in the map, so refreshCache can still
            // find it and reload from its stored request.
            if (loader != null && !isExpired(key)) {
                return loader;
            }
            return null;
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 移除广告加载器
     * @param key 广告位ID
     * @return AdLoader 实例
     */
    public AdLoader removeLoader(String key) {
        long t1 = System.currentTimeMillis();
        try {
            if (key == null) {
                return null;
            }
            // Goes through getLoader, so an expired entry yields null and stays in the map rather
            // than being removed.
            AdLoader ad = getLoader(key);
            if (ad != null) {
                return loaders.remove(key);
            }
            return null;
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 移除广告加载器（仅当当前缓存中的加载器等于指定实例时才移除）
     * @param key 广告位ID
     * @param loader 当前正在使用的 AdLoader
     */
    public void removeLoaderIfMatch(String key, AdLoader loader) {
        long t1 = System.currentTimeMillis();
        try {
            AdLoader cached = loaders.get(key);
            // Reference comparison: the entry is removed only if the cache still holds this exact
            // instance, so a loader that a newer load has replaced is kept.
            if (cached == loader) {
                loaders.remove(key);
            }
        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 刷新缓存
     * 距上次检查已超过缓存时长，且没有活跃请求和等待队列时，重新加载已过期的广告
     */
    private void refreshCache() {
        long t1 = System.currentTimeMillis();
        try {
            long currentTime = System.currentTimeMillis();
            // lastCheckTime starts at 0, so the first call with nothing active or queued passes
            // the time test; after that it passes only once cacheTimeout has elapsed since the
            // last pass.
            if (currentTime - lastCheckTime < cacheTimeout || activeRequests.size() != 0 || pendingQueue.size() != 0) {
                return;
            }
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Stamped before the loop, so calls made from the callbacks of loads started here fail
            // the time test and do not start another sweep.
            lastCheckTime = currentTime;
            for (String key : loaders.keySet()) {
                // Only entries whose loader is still present and expired are reloaded, using the
                // request kept inside the loader; past the fifth, these loads go to the pending
                // queue.
                if (loaders.get(key) == null || isExpired(key)) {
                    Activity context = ActivityUtils.getTopActivity();
                    if (context != null) {
                        AdLoader loader = loaders.get(key);
                        if (loader != null) {
                            loadAd(context, loader.getSceneAdRequest());
                        }
                    }
                }
            }

        } finally {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1685521945382L) {
                System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
