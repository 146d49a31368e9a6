/*
 * Lazily builds one shared, bounded thread pool sized from the CPU count. Callers reach it through
 * the PoolManager singleton and getPool. getInstance and getPool both use double-checked locking
 * over volatile fields, so each object is created once even under concurrent first calls.
 * ThreadPool puts off creating its ThreadPoolExecutor until the first execute, and every worker
 * thread comes from the shared factory. Each method brackets its work with the same elapsed-time
 * check and conditional print.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PoolManager {

    private static volatile PoolManager instance;
    /**
     * One factory is shared by all ThreadPool objects. Each thread is named with a decoded prefix
     * followed by a counter starting at 1, so the first three threads end in 1, 2 and 3.
     * AtomicInteger keeps the numbers unique when threads are created concurrently.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            final long t0 = System.currentTimeMillis();
            final Thread result = new Thread(r,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + threadNumber.getAndIncrement());
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    };
    /**
     * This is a per-instance monitor for creating the pool, kept apart from the class lock that
     * getInstance uses.
     */
    private final Byte[] lock = new Byte[]{};
    /**
     * The field is volatile so that a thread which sees it non-null outside the lock also sees a
     * fully constructed ThreadPool.
     */
    private volatile ThreadPool pool;

    private PoolManager() {
    }

    public static PoolManager getInstance() {
        final long t0 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PoolManager.class) {
                if (instance == null) {
                    instance = new PoolManager();
                }
            }
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public ThreadPool getPool() {
        final long t0 = System.currentTimeMillis();
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCount = AdDeviceInfoUtils.getCpuCount();
                    // With 4 CPUs this gives 5 core threads and at most 9 threads. Threads above
                    // the core count exit after 30000 ms idle.
                    pool = new ThreadPool(cpuCount + 1, cpuCount * 2 + 1, 30 * 1000);
                }
            }
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    public static class ThreadPool {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor executor;

        ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so the executor is created once. With a queue capacity of 128, threads
         * beyond the core count start only when the queue is full. Once 9 threads (with 4 CPUs)
         * are busy and 128 tasks wait, DiscardOldestPolicy drops the oldest queued task and
         * retries the new one.
         */
        public synchronized void execute(Runnable r) {
            final long t0 = System.currentTimeMillis();
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(r);
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * This only takes out a task that is still queued and not yet started. It does nothing
         * before the first execute or once the executor is shut down or terminated.
         */
        public synchronized void remove(Runnable r) {
            final long t0 = System.currentTimeMillis();
            if (r != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(r);
            }
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
