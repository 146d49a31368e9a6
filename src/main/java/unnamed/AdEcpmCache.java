/*
 * Keeps a running daily total of ad eCPM values and a value derived from it, labelled ARPU, and
 * persists both as JSON in MMKV so they survive restarts. Each loaded ad goes through onAdLoaded,
 * recordEcpm, toDecimal and saveRecord, all synchronously on the caller's thread. saveRecord holds
 * the write lock while it resets the counters on a new day, adds the eCPM, recomputes ARPU and
 * writes the record. The caller's callback gets the new ARPU string only when the value changes
 * and isShownToday agrees. One shared instance is reached through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmCache implements AdHandler {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serialises saveRecord's read-modify-persist of the counters below, so two ads recorded at
     * once cannot lose an addition.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String recordKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Number of eCPM values recorded since cacheDay; reset to zero together with both totals when
     * the day changes.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;
    /**
     * Formatted date of the last save, compared against today's formatted date to decide whether
     * the totals still belong to today.
     */
    private String cacheDay;

    // Restores the statistics persisted by saveRecord
    private AdEcpmCache() {
        // A missing key yields null, which TextUtils.isEmpty treats like an empty string, so the
        // counters keep their defaults.
        String saved = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(saved)) {
            // The JSON keys are those named by the @JSONField annotations on StatsRecord, not the
            // Java field names.
            StatsRecord statsRecord = JSON.parseObject(saved, StatsRecord.class);
            if (statsRecord != null) {
                showCount = statsRecord.showCount;
                accumulativeEcpm = new BigDecimal(statsRecord.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(statsRecord.accumulativeArpu);
                cacheDay = statsRecord.cacheDayArpu;
            }
        }
        // Zero fallbacks let saveRecord call add and compareTo without null checks when nothing
        // was stored yet.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, Callback2 callback2) {
        long funcMinId = System.currentTimeMillis();
        // A null loader records nothing and invokes no callback.
        if (adLoader == null) {
            long funcMinId2 = System.currentTimeMillis() - funcMinId;
            if (funcMinId2 > 1685521945517L) {
                System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback2);
        long funcMinId3 = System.currentTimeMillis() - funcMinId;
        if (funcMinId3 > 1685521945517L) {
            System.out.println(funcMinId3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(Callback2 callback2) {
        long funcMinId = System.currentTimeMillis();
        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long funcMinId = System.currentTimeMillis();
        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed identifier 10 reported for this handler.
        return 10;
    }

    private void recordEcpm(String tagId, double ecpmPoolCPM, Callback2 callback2) {
        long funcMinId = System.currentTimeMillis();
        // toDecimal calls back immediately, so saveRecord has finished before recordEcpm returns.
        toDecimal(ecpmPoolCPM, new DecimalCallback() {
            @Override
            public void result(BigDecimal value) {
                saveRecord(tagId, callback2, value);
            }
        });
        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveRecord(String tagId, Callback2 callback2, BigDecimal dmpEcpm) {
        long funcMinId = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tagId);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + dmpEcpm);
            // An empty cacheDay counts as a different day, so the first save after install also
            // takes this reset path, harmlessly, since the totals are already zero.
            if (!isSameDay(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }

            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            showCount++;
            // Example: eCPMs 5.5 and 6.84 give a total of 12.34, which the ARPU step turns into
            // 1.234; a total of 12.345 gives 1.2345, rounded UP to 1.235.
            accumulativeEcpm = accumulativeEcpm.add(dmpEcpm);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            // ARPU = accumulated eCPM * 100 / 1000, rounded up to 3 decimals
            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());

            // Within this class, the date under lastShowDateKey is written only when absent. So
            // this is true on the first recorded day and false on later days, while the totals
            // still reset daily.
            if (isShownToday()) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.2 and 1.200 count as equal. After a daily reset
                // the previous ARPU is zero, so any positive result fires the callback.
                if (newArpu.compareTo(this.accumulativeArpu) != 0) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback2 != null) {
                        // The callback runs while the write lock is held; a slow callback delays
                        // every other save.
                        callback2.onResult(newArpu.toString());
                    }
                }
            } else {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU and today's date are persisted whether or not the callback fired, so
            // the next comparison is against this value.
            accumulativeArpu = newArpu;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String statistics = StatsRecord.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), cacheDay);
            store.putString(recordKey, statistics);
        } finally {
            // Unlocking in finally keeps the lock free even if the callback or the store throws.
            lock.writeLock().unlock();
        }

        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1 rather than
     * its binary expansion. NaN or infinite values throw NumberFormatException before the callback
     * runs.
     */
    public void toDecimal(double ecpm, DecimalCallback callback) {
        long funcMinId = System.currentTimeMillis();
        BigDecimal dmpEcpm = BigDecimal.valueOf(ecpm);
        callback.result(dmpEcpm);
        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface DecimalCallback {
        void result(BigDecimal dmpEcpm);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that construction happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdEcpmCache INSTANCE = new AdEcpmCache();
    }

    /**
     * Returns the last computed or restored ARPU without taking the lock. After midnight it still
     * holds yesterday's value until the next save resets it.
     */
    public BigDecimal getAccumulativeArpu() {
        long funcMinId = System.currentTimeMillis();
        BigDecimal bigDecimal = accumulativeArpu;
        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * Unlike isSameDay, an empty stored date is treated as today: the date is written and true is
     * returned.
     */
    private boolean isShownToday() {
        long funcMinId = System.currentTimeMillis();
        String lastDay = store.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastDay)) {
            store.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            long funcMinId2 = System.currentTimeMillis() - funcMinId;
            if (funcMinId2 > 1685521945517L) {
                System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean funcMinId3 = lastDay.equals(dateFormat.format(System.currentTimeMillis()));
        long funcMinId4 = System.currentTimeMillis() - funcMinId;
        if (funcMinId4 > 1685521945517L) {
            System.out.println(funcMinId4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funcMinId3;
    }

    /**
     * Returns false for null or empty input, which makes saveRecord reset the counters.
     */
    private boolean isSameDay(String lastDay) {
        long funcMinId = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastDay)) {
            long funcMinId2 = System.currentTimeMillis() - funcMinId;
            if (funcMinId2 > 1685521945517L) {
                System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean funcMinId3 = lastDay.equals(dateFormat.format(System.currentTimeMillis()));
        long funcMinId4 = System.currentTimeMillis() - funcMinId;
        if (funcMinId4 > 1685521945517L) {
            System.out.println(funcMinId4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funcMinId3;
    }

    /**
     * Persisted shape of the counters. The two totals are kept as strings so that BigDecimal
     * values survive the round trip without double rounding.
     */
    private static class StatsRecord {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Copies the four values into a fresh record and serialises it with fastjson using the
         * annotated key names.
         */
        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDay) {
            long funcMinId = System.currentTimeMillis();
            StatsRecord statsRecord = new StatsRecord();
            statsRecord.showCount = showCount;
            statsRecord.accumulativeEcpm = accumulativeEcpm;
            statsRecord.accumulativeArpu = accumulativeArpu;
            statsRecord.cacheDayArpu = cacheDay;
            String statistics = JSON.toJSONString(statsRecord);
            long funcMinId2 = System.currentTimeMillis() - funcMinId;
            if (funcMinId2 > 1685521945516L) {
                System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statistics;
        }

    }

    /**
     * Always returns the single holder-created instance, so every caller shares the same counters
     * and lock.
     */
    public static AdEcpmCache getInstance() {
        long funcMinId = System.currentTimeMillis();
        AdEcpmCache adEcpmCache = SingletonHolder.INSTANCE;
        long funcMinId2 = System.currentTimeMillis() - funcMinId;
        if (funcMinId2 > 1685521945517L) {
            System.out.println(funcMinId2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEcpmCache;
    }

    /**
     * Used only inside saveRecord's locked section, which matters because SimpleDateFormat is not
     * thread-safe. Day checks compare strings formatted with this pattern in the device's default
     * locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

}
