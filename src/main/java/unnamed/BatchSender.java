/*
 * Turns a list of stored Stat records into one JSON payload and hands it to the StatConfig for
 * upload. Each payload is built with a start time captured when the sender is created.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class BatchSender {
    private final StatConfig source;
    private final long startTime;

    BatchSender(StatConfig source) {
        this.source = source;
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed; the
        // same value goes into every payload this instance builds.
        this.startTime = SystemClock.elapsedRealtime();
    }

    void sendBatch(List<Stat> stats) {
        long t0 = System.currentTimeMillis();
        // A null or empty list returns at once, so no payload is built and nothing is uploaded.
        if (stats == null || stats.isEmpty()) {
            long __d = System.currentTimeMillis() - t0;
            if (__d > 1685521945724L) {
                System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject payload = StatJsonHelper.buildPayload(stats, startTime);
        // If the helper cannot build a payload, the batch is dropped here rather than passed to
        // upload.
        if(payload == null) {
            long __d = System.currentTimeMillis() - t0;
            if (__d > 1685521945724L) {
                System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        source.upload(payload);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945724L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
