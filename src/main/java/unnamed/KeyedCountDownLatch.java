/*
 * Wraps a CountDownLatch so that each distinct integer id counts down only once. Repeated markDone
 * calls for the same id are ignored, and waiters are released after the number of distinct ids
 * given to the constructor.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedCountDownLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray completed;

    public KeyedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        completed = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check and the record happen together; await is not, so a blocked waiter
     * never holds this monitor.
     */
    public synchronized void markDone(int requestId) {

        if (!isDone(requestId)) {
            setDone(requestId);
            latch.countDown();
        }
    }

    public void await() throws Exception {

        latch.await();
    }

    /**
     * Returns false if the timeout passes before the count reaches zero.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {

        return latch.await(timeout, unit);
    }

    private boolean isDone(int id) {

        return completed.get(id);
    }

    private void setDone(int id) {

        completed.put(id, true);
    }
}
