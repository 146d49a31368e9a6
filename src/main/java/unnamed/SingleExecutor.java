/*
 * Runs tasks one at a time, in submission order, on a single background thread owned by a lazily
 * created shared instance. submit fetches that instance and forwards to execute. Because the
 * constructor is public, other instances can also be made, each with its own thread and queue.
 * Each method applies the same elapsed-time check and conditional print.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleExecutor {

    private final ExecutorService executor;

    public SingleExecutor() {
        // The single worker takes tasks from an unbounded queue and is replaced if a task ends it
        // with an exception, so later tasks still run in order.
        executor = Executors.newSingleThreadExecutor();
    }

    public static void submit(Runnable task) {
        final long t0 = System.currentTimeMillis();
        getInstance().execute(task);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingleExecutor getInstance() {
        final long t0 = System.currentTimeMillis();
        SingleExecutor r = InstanceHolder.instance;
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void execute(Runnable task) {
        final long t0 = System.currentTimeMillis();
        executor.execute(task);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        /**
         * The holder is initialized once, on first access, by the JVM's thread-safe class
         * initialization.
         */
        private static final SingleExecutor instance = new SingleExecutor();
    }
}
