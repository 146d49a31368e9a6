/*
 * Tracks ads whose advertised app is not installed yet, and reports a ClickInstall event once that
 * app shows up on the device. Records sit in an in-memory map keyed by package name, which the
 * constructor restores from MMKV JSON. addTrackedAd goes through saveRecord into scheduleCheck,
 * which creates the HandlerThread worker on first use and posts an immediate check.
 * checkPendingInstalls reports new installs through AdStatisticsReporter and drops finished or
 * expired records. It then saves the map on CachedExecutor and posts itself again every 60 seconds
 * while records remain. saveRecord, checkPendingInstalls and saveToStore all lock on the singleton
 * to guard the HashMap.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 安装检测管理器 (单例)
 * 职责:
 * 1. 接收 StatisticsAdBean 的跟踪信息并存储
 * 2. 独立维护数据存储，持久化到 MMKV
 * 3. 定时检测应用是否安装
 * 4. 安装时上报 ClickInstall 事件
 * 5. 超过3天未安装自动清理
 */
public class InstallCheckManager {
    private static final String LOG_TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private static final String CACHE_NAME = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String DATA_KEY = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * Opened once in the constructor; holds the whole pendingRecords map as a single JSON string.
     */
    private final MMKV store;

    /**
     * 待检测的跟踪记录 Map   packageName -> PendingInstallRecord
     */
    private final Map<String, PendingInstallRecord> pendingRecords = new HashMap<>();

    /**
     * 检测线程
     */
    private CheckThread worker;

    /**
     * 单例模式
     */
    private static class InstanceHolder {
        /**
         * The holder idiom builds the instance on the first getInstance call, and class
         * initialization makes that happen exactly once, so the MMKV read in the constructor runs
         * on whichever thread calls first.
         */
        private static final InstallCheckManager INSTANCE = new InstallCheckManager();
    }

    /**
     * A missing or empty stored string, or a null parse result, leaves the map empty rather than
     * failing.
     */
    private InstallCheckManager() {
        store = MmkvUtils.openStore(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String jsonStr = store.decodeString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(jsonStr)) {
            // The TypeToken keeps the generic value type so Gson builds PendingInstallRecord
            // objects instead of plain maps.
            Map<String, PendingInstallRecord> savedRecords = GsonUtils.fromJson(jsonStr, new TypeToken<Map<String, PendingInstallRecord>>() {
            }.getType());
            if (savedRecords != null) {
                pendingRecords.putAll(savedRecords);
            }
        }
    }

    public static InstallCheckManager getInstance() {
        long start = System.currentTimeMillis();
        InstallCheckManager instance = InstanceHolder.INSTANCE;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * 启动安装检测
     * 如果有之前持久化的待检测记录，继续检测
     */
    public void startChecking() {
        long start = System.currentTimeMillis();
        // With the feature flag off, restored records stay in memory and in storage, but no worker
        // thread is started.
        if (!AdCoreManager.getInstance().isInstallCheckEnabled()) {
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        // With nothing pending, no worker thread is created at all.
        if (pendingRecords.isEmpty()) {
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        scheduleCheck();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * 新增一条需要检测的跟踪记录
     *
     * @param trackedAd 跟踪的广告信息
     */
    public void addTrackedAd(TrackedAd trackedAd) {
        long start = System.currentTimeMillis();
        // The flag is checked before anything is stored, so ads arriving while it is off are
        // dropped, not queued.
        if (!AdCoreManager.getInstance().isInstallCheckEnabled()) {
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        // TrackedAd.create returns null for a null bean or an empty package name, so its result
        // can be passed here directly.
        if (trackedAd == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        saveRecord(trackedAd);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private synchronized void saveRecord(TrackedAd trackedAd) {
        long start = System.currentTimeMillis();
        PendingInstallRecord record = new PendingInstallRecord();
        String packageName = trackedAd.getPackageName();
        // An app already installed at click time is never tracked, so it can never produce a
        // ClickInstall report.
        if (AppUtils.isAppInstalled(packageName)) {
            //已经安装的应用无需跟踪
            AppLog.logInfo(LOG_TAG, packageName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        record.setPackageName(packageName);
        // The TrackedAd creation time becomes the click time that drives the three-day expiry in
        // isExpired.
        record.setClickTime(trackedAd.getCreateTime());
        // The bean is kept as JSON so it survives a restart; checkPendingInstalls rebuilds it from
        // this string.
        record.setBeanJson(GsonUtils.toJson(trackedAd.adBean));
        // Keyed by package, so a second ad for the same app replaces the earlier record, resetting
        // its click time and bean.
        pendingRecords.put(packageName, record);
        // The map is not written to MMKV here; the immediate check posted by scheduleCheck ends
        // with saveAsync, which stores it.
        scheduleCheck();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        // The worker is created once and kept for the life of the singleton; later calls only post
        // work to it.
        if (worker == null) {
            Runnable task = () -> checkPendingInstalls();
            worker = new CheckThread(task);
            worker.startLooper();
        }
        if (!pendingRecords.isEmpty()) {
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // A zero delay cancels any waiting 60-second poll and runs a check now, so new records
            // do not start a second polling loop.
            worker.postDelayedCheck(0);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * 检测待处理的安装 (在独立线程中执行)
     */
    private synchronized void checkPendingInstalls() {
        // Runs on the worker thread, posted by scheduleCheck or by its own re-post at the end.
        long start = System.currentTimeMillis();
        if (pendingRecords.isEmpty()) {
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (AdCoreManager.isDebug()) {
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + pendingRecords);
        }
        // Removals are collected in toRemove and applied after the loop, because removing from the
        // map while iterating its key set would throw ConcurrentModificationException.
        Iterator<String> iterables = pendingRecords.keySet().iterator();
        List<String> toRemove = new ArrayList<>();
        while (iterables.hasNext()) {
            String packageName = iterables.next();
            PendingInstallRecord pendingRecord = pendingRecords.get(packageName);
            // Expiry is tested before installation, so an app installed after the three days pass
            // is dropped without a report.
            if (pendingRecord.isExpired()) {
                // 已经三天没安装
                AppLog.logInfo(LOG_TAG, packageName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                toRemove.add(packageName);
                continue;
            }
            //还没过期的情况,判断是否已安装
            if (AppUtils.isAppInstalled(packageName)) {
                //已经安装，上报事件
                AppLog.logInfo(LOG_TAG, packageName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                String beanJson = pendingRecord.getBeanJson();
                // A record with no bean JSON is still removed once the app is installed, but
                // nothing is reported for it.
                if (beanJson != null) {
                    // A fresh bean is rebuilt from JSON for each report and flagged as an install
                    // before it is handed to the reporter.
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    //记录ClickInstall事件
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdClickInstall(bean);
                }
                // 已安装，从待检测列表移除
                toRemove.add(packageName);
            } else {
                AppLog.logInfo(LOG_TAG, packageName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        // 清理已完成的记录
        for (String packageName : toRemove) {
            pendingRecords.remove(packageName);
        }
        // 持久化
        saveAsync();
        // The map is saved after every pass, even when nothing changed. Polling continues at
        // 60-second intervals while records remain. Once the map is empty the loop stops until
        // scheduleCheck posts again, and the thread stays alive.
        if (!pendingRecords.isEmpty()) {
            // 继续下次检测
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // 60 * 1000 = 60000 ms between passes.
            worker.postDelayedCheck(60 * 1000);
        } else {
            // 没有待检测的，暂停检测
            AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * 异步保存到 MMKV
     */
    private void saveAsync() {
        long start = System.currentTimeMillis();
        // The MMKV write runs on the executor, off the check thread. Because saveToStore locks the
        // same instance, it waits for the current check to finish and then writes the map as it
        // stands at that moment.
        Runnable task = () -> saveToStore();
        CachedExecutor.getInstance().execute(task);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private synchronized void saveToStore() {
        long start = System.currentTimeMillis();
        String jsonStr = GsonUtils.toJson(pendingRecords);
        // The whole map replaces the previous value under DATA_KEY; an empty map is written as
        // "{}".
        store.encode(DATA_KEY, jsonStr);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945410L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * 专用检测线程
     */
    private static class CheckThread extends HandlerThread {
        /**
         * The same Runnable is reposted for every check, so the handler queue only ever holds this
         * one task.
         */
        private final Runnable task;
        private Handler handler;

        public CheckThread(Runnable task) {
            super(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * start() may be called only once per thread, so this runs once, right after construction.
         * getLooper blocks until the new thread has prepared its looper, so the handler is bound
         * to the worker thread.
         */
        private void startLooper() {
            long start = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

        private void postDelayedCheck(long delayMs) {
            long start = System.currentTimeMillis();
            // Clearing every queued callback first keeps at most one check pending, whichever
            // delay was posted last.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMs);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685521945410L)
                System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }
}
