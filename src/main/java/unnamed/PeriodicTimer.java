/*
 * Drives repeated runs of a task through a Handler and keeps a flag in a PrefsStore recording
 * whether a first run has ever been reported. start stores the task and timings and calls
 * schedule. While armed, schedule posts MSG_START before any recorded report and MSG_TICK after
 * one; both lead to MSG_RUN, which runs the task and re-posts itself every initialDelayMs. cancel
 * removes pending runs and re-arms schedule, and fire cancels, runs the task at once and records
 * the report.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

class PeriodicTimer {
    private long periodMs;
    private long initialDelayMs;
    private Handler handler;
    private Runnable task;
    private boolean hasReported;
    private PrefsStore prefs;

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_TICK = 2;
    private static final int MSG_RUN = 3;

    public PeriodicTimer() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the timer
        // must be built on a thread with a Looper, and the scheduled runs execute there.
        handler = new TickHandler();
        prefs = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hasReported = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    void cancel() {
        handler.removeMessages(MSG_RUN);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Re-arms the timer so that the next schedule call posts a fresh start message.
        isRunning = true;
    }

    void schedule() {
        if(isRunning){
            if (!hasReported) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_TICK);
            }
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Disarmed after every call, so repeated schedule calls without a cancel post nothing.
        isRunning = false;
    }

    void start(Runnable task, long periodMs, long initialDelayMs) {
        this.task = task;
        this.periodMs = periodMs;
        this.initialDelayMs = initialDelayMs;
        schedule();
    }

    void fire() {
        cancel();
        this.task.run();
        if (!hasReported)
            markReported();
    }

    private void markReported() {
        hasReported = true;
        prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET:
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed(MSG_RUN, initialDelayMs);
                    break;
                case MSG_START:
                    Message newMessage = Message.obtain();
                    newMessage.what = MSG_RUN;
                    // arg1 tags this run with periodMs; self-posted runs carry arg1 0, so only
                    // this first run marks the report. With the gate's values, the first run comes
                    // after 60000 ms and later runs every 180000 ms.
                    newMessage.arg1 = (int) periodMs;
                    sendMessageDelayed(newMessage, periodMs);
                    break;
                case MSG_TICK:
                    // Once a report is recorded, the first run waits a full initialDelayMs.
                    sendEmptyMessageDelayed(MSG_RUN, initialDelayMs);
                    break;
                case MSG_RUN:
                    task.run();
                    if (msg.arg1 == periodMs)
                        markReported();
                    sendEmptyMessageDelayed(MSG_RUN, initialDelayMs);
                    break;
            }
        }
    }

    private boolean isRunning = true;
}
