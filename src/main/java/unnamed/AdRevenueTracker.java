/*
 * Keeps a persisted running total of converted eCPM values from loaded ads, derives a value from
 * it and reports that value when it changes, but only for users attributed within the last 24
 * hours. onAdLoaded passes the loader's eCPM to trackEcpm, which checks the attribution window.
 * trackEcpm then asks AdEcpmCache to convert the amount and continues in updateRevenue from the
 * conversion callback. updateRevenue changes the counters under a write lock and saves them as a
 * JSON Snapshot in MMKV. The constructor restores that snapshot, so totals carry across restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdHandler {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * updateRevenue can be entered from several executor tasks; only the write lock is taken, and
     * it serializes the read-modify-write of all three counters together with the snapshot save.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int showCount = 0;
    private BigDecimal accumulatedEcpm, accumulatedArpu;
    public AdRevenueTracker() {
        // No stored JSON, or a parse result of null, leaves both totals null, and the fallbacks
        // below set them to zero. A snapshot whose amount strings are missing or not numeric makes
        // the BigDecimal constructor throw out of this constructor.
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            Snapshot snapshot = JSON.parseObject(json, Snapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulatedEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                accumulatedArpu = new BigDecimal(snapshot.accumulatedArpu);
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, Callback2 result) {
        long start = System.currentTimeMillis();
        // adLoader is not null-checked here; this relies on the hub dropping null loaders.
        trackEcpm(adLoader.getPositionId(), adLoader.getEcpm(), result);
        long end = System.currentTimeMillis();
        if (end - start > 1685521945519L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(Callback2 result) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945519L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945519L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The id the hub pairs with every value this handler reports.
        return 10029;
    }

    private void trackEcpm(String positionId, double ecpm, Callback2 result) {
        long start = System.currentTimeMillis();
        // Only users attributed within the last 24 hours are tracked.
        IUserService userService = ServiceLoader.load(IUserService.class);
        if (userService != null){
            long installTime = userService.getUserAttributionTime();
            // The window is 24*60*60*1000 = 86,400,000 ms, which fits in an int. Attribution 25
            // hours ago gives 90,000,000 ms, so the method returns and nothing is accumulated.
            // When no user service is found, the check is skipped and tracking goes ahead.
            if (System.currentTimeMillis() - installTime > 24 * 60 * 60 * 1000) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1685521945519L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Turning the double into a BigDecimal is left to the cache, which hands back the result
        // in a callback. The captured userService is passed along for the second window check.
        AdEcpmCache.getInstance().toDecimal(ecpm, arpu -> {
            updateRevenue(positionId, userService, result, arpu);
        });
        long end = System.currentTimeMillis();
        if (end - start > 1685521945519L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateRevenue(String positionId, IUserService userService, Callback2 result, BigDecimal arpu) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedArpu.toString());
            // Worked example from zero: arpu 12.5 makes the total 12.5, and 12.5*100/1000 gives
            // 1.250. A further 7.3 makes the total 19.8 and the result 1.980. RoundingMode.UP
            // rounds away from zero at the third decimal, so 1.0001 becomes 1.001.
            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(arpu);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            BigDecimal newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            if (userService != null){
                long installTime = userService.getUserAttributionTime();
                // The window is checked again because it can close between trackEcpm and this
                // callback. Outside the window, or with no user service, nothing is reported, but
                // the totals below are still updated and saved.
                if (System.currentTimeMillis() - installTime <= 24 * 60 * 60 * 1000) {
                    // compareTo ignores scale, so 1.25 and 1.250 count as equal; only a numeric
                    // change triggers a report. Adding zero, for example, reports nothing.
                    if (newArpu.compareTo(accumulatedArpu) != 0) {
                        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (result != null) {
                            result.onResult(newArpu.toString());
                        }
                    }
                }else{
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Updated whether or not a report went out, so the next call compares against the last
            // computed value and not the last reported one.
            accumulatedArpu = newArpu;
            // Saved while the lock is still held, so the stored snapshot matches the in-memory
            // totals in the order updates happened.
            String json = Snapshot.toJson(showCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
            storage.encode(STORAGE_KEY, json);
        } finally {
            lock.writeLock().unlock();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945519L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSON field names must match what earlier runs stored, or the constructor restores
     * nothing. Amounts are kept as strings so the BigDecimal values keep their precision.
     */
    private static class Snapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;
        public static String toJson(int showCount, String accumulatedEcpm, String accumulatedArpu) {
            long start = System.currentTimeMillis();
            Snapshot snapshot = new Snapshot();
            snapshot.showCount = showCount;
            snapshot.accumulatedEcpm = accumulatedEcpm;
            snapshot.accumulatedArpu = accumulatedArpu;
            String json = JSON.toJSONString(snapshot);
            long end = System.currentTimeMillis();
            if (end - start > 1685521945518L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }
}
