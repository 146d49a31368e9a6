/*
 * Spreads Runnables over two background HandlerThreads, sending each to the handler with the
 * fewest messages queued but not yet dispatched. Each LoadTrackingHandler counts up when a message
 * is queued through sendMessageAtTime and down after it is dispatched, and leastBusyHandler
 * compares those counts. startThreads must run before any post, postDelayed or removeCallbacks
 * call, because the handler slots stay null until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class BalancedHandlerPool {

    private static final int POOL_SIZE = 2;

    private static final String threadNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Slots stay null until startThreads fills them, one per thread.
     */
    private final LoadTrackingHandler[] handlers = new LoadTrackingHandler[POOL_SIZE];

    public void startThreads() {
        for (int i = 0; i < POOL_SIZE; i++) {
            // Each thread name ends with its index, 0 or 1.
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the handler always gets a live looper.
            handlers[i] = new LoadTrackingHandler(thread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        runOrPost(runnable, false);
    }

    /**
     * Runs inline only when post is false and the caller is already on the chosen handler's
     * looper; in every other case the runnable is queued. post() always passes true to force
     * queueing.
     */
    public void runOrPost(Runnable runnable, boolean post) {
        if (runnable == null) {
            return;
        }

        Handler handler = leastBusyHandler();
        if (handler != null) {
            // Running inline here bypasses sendMessageAtTime, so pendingCount is not touched for
            // this runnable.
            if (Looper.myLooper() == handler.getLooper() && !post) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        LoadTrackingHandler handler = leastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (LoadTrackingHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Linear scan; on a tie the earlier handler wins. Counts {3,3} pick handlers[0], and {2,1}
     * pick handlers[1].
     */
    private LoadTrackingHandler leastBusyHandler() {
        if (handlers.length > 0) {
            LoadTrackingHandler leastBusy = handlers[0];
            for (LoadTrackingHandler handler : handlers) {
                if (handler.pendingCount < leastBusy.pendingCount) {
                    leastBusy = handler;
                }
            }
            return leastBusy;
        } else {
            return null;
        }
    }

    private static class LoadTrackingHandler extends Handler {
        private int pendingCount = 0;

        LoadTrackingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Every post and postDelayed variant ends up here, so each queued message adds one.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after the callback returns, so a running task still counts as load.
            pendingCount--;
        }
    }
}
