/*
 * Passes reported events to a StatsWorker as messages and asks for a size check fifteen seconds
 * after a delayed run is scheduled. report queues the event, asks for a check against the batch
 * size and arms the delayed run. That run, on a private handler thread, calls requestCheck; flush
 * asks for the same check at once. The volatile scheduled flag, shared by the caller's thread and
 * the handler thread, keeps at most one delayed run pending.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatUploadScheduler implements Runnable, StatReporter, FlushScheduler {
    private static final long FLUSH_INTERVAL = TimeUnit.SECONDS.toMillis(15);

    /**
     * Threshold given to sendCheck on each report; the constructor uses 1 instead.
     */
    private static final int BATCH_SIZE = 20;

    private final StatsWorker queue;
    private Handler handler;
    private volatile boolean scheduled;

    /**
     * Startup order: the worker gets the config and this object, then a flush and a check with
     * threshold 1 are sent and the first delayed run is armed.
     */
    public StatUploadScheduler(StatConfig config) {
        this.queue = new StatsWorker(config, this);
        handler = StatJsonHelper.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.sendFlush();
        queue.sendCheck(1);
        scheduleFlush(1);
    }

    @Override
    public void report(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        queue.sendStat(eventName, content);

        queue.sendCheck(BATCH_SIZE);
        scheduleFlush(3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945723l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        queue.requestCheck();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945723l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        // Cleared before requesting the check so the next scheduleFlush can post a new delayed
        // run.
        scheduled = false;
        queue.requestCheck();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945723l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int stage) {
        long startTime = System.currentTimeMillis();
        StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stage);

        // The stage only appears in log text and does not change the delay. Example: a report at 0
        // ms posts run for 15000 ms; reports at 5000 and 9000 ms return here; once run clears the
        // flag at 15000 ms, the next report posts again.
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945723l) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stage);
        handler.postDelayed(this, FLUSH_INTERVAL);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945723l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject batch) {
        long startTime = System.currentTimeMillis();
        queue.sendUpload(batch);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945723l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 释放资源
    public void cancelScheduled() {
        // Acts only while a run is pending: it removes that run and drops the handler. The flag
        // stays true afterwards, so later scheduleFlush calls return early and never reach the
        // null handler; if nothing was pending, the handler is kept.
        long startTime = System.currentTimeMillis();
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945723l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
