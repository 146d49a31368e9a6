/*
 * Counts ad loads for two position types and keeps the running total in an MMKV store. onAdLoaded
 * drops null loaders and other position types. Under a write lock it then increments the count,
 * logs the position id and count, hands the count as a string to the callback and writes it back
 * to the store. The count is read from the store once, when the instance is built, so it carries
 * on across restarts. onRequest does nothing besides its timing check, and getId returns the fixed
 * id 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdHandler {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String statKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String countKey = StringDecoder.decode(new byte[]{},
                                new byte[]{});

    /**
     * Guards count so that concurrent onAdLoaded calls don't lose increments. Only the write lock
     * is used in this class.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Starting value comes from storage, defaulting to 0 when no entry exists.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void onRequest(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    @Override
    public void onAdLoaded(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945521L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return;
        }

        int positionType = adLoader.getPositionType();

        // Only position types 4 and 6 are counted. For example, type 4 passes, while type 5
        // returns without touching the count.
        if (positionType != 6 && positionType != 4){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945521L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            return;
        }

        lock.writeLock().lock();
        try {

            // Incremented before the callback, so the first counted load on an empty store reports
            // "1".
            count++;
            String positionid = adLoader.getPositionId();
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionid);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback runs while the write lock is held, so other threads trying to count
            // wait until it returns.
            callback.onResult(String.valueOf(count));
            // Persisted after the callback. If the callback throws, the in-memory count is one
            // ahead of the stored value.
            store.encode(countKey, count);
        } finally{
            // Releases the lock on every path, including an exception from logging, the callback
            // or the store.
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1685521945521L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685521945521L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return 5;
    }
}
