/*
 * Counts request events for users attributed within the last 24 hours, keeping the count in MMKV,
 * and reports each new count through the callback. The hub's start method reaches onRequest, which
 * checks the window and then, under a write lock, increments, reports and saves the count. The
 * count is loaded from storage once, when the handler is created. Loaded-ad events are ignored.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCountHandler implements AdHandler {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LEGACY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Read once at construction and defaulting to 0 when absent; after that, only onRequest
     * changes it.
     */
    private int showCount = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void onAdLoaded(AdLoader adLoader, Callback2 cb) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(AdHandler.Callback2 cb) {
        long start = System.currentTimeMillis();
        // Only users attributed within the last 24 hours are counted.
        IUserService userService = ServiceLoader.load(IUserService.class);
        if (userService != null){
            long installTime = userService.getUserAttributionTime();
            // Same 86,400,000 ms window as AdRevenueTracker. A missing user service skips the
            // check, so the event is counted.
            if (System.currentTimeMillis() - installTime > 24 * 60 * 60 * 1000) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1685521945520L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // The lock covers the increment, the callback and the save, so concurrent calls report
        // distinct counts. The activation runs while the lock is held, and other callers wait
        // until it finishes. Example: a stored 2 leads to a report of "3" and a save of 3.
        lock.writeLock().lock();
        try {
            showCount++;
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            cb.onResult(String.valueOf(showCount));
            storage.encode(COUNT_KEY, showCount);
        } finally {
            lock.writeLock().unlock();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1685521945520L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Paired by the hub with each reported count.
        return 10030;
    }
}
