/*
 * Hands tasks to one process-wide cached thread pool held in a lazily created instance. submit
 * looks up that instance through getInstance and passes the task to execute, which gives it to the
 * pool. Each method reads the wall clock before and after its work and prints the elapsed
 * milliseconds with a decoded suffix only when the difference exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {

    private final ExecutorService executor;

    private CachedExecutor() {
        // A cached pool starts a new thread whenever no idle one is free and reuses idle threads,
        // so a submitted task does not wait behind others.
        executor = Executors.newCachedThreadPool();
    }

    public static void submit(Runnable task) {
        final long t0 = System.currentTimeMillis();
        getInstance().execute(task);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedExecutor getInstance() {
        final long t0 = System.currentTimeMillis();
        CachedExecutor r = InstanceHolder.instance;
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void execute(Runnable task) {
        final long t0 = System.currentTimeMillis();
        executor.execute(task);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945834L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        /**
         * The JVM initializes this holder once, on first access, and thread-safely, so the
         * instance is built lazily without explicit locking.
         */
        private static final CachedExecutor instance = new CachedExecutor();
    }
}
