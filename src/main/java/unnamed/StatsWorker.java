/*
 * Puts all statistics database work on one Handler: sendStat, sendCheck, requestCheck, sendUpload
 * and sendFlush only post messages, and handleMessage does the work when each is delivered.
 * MSG_SAVE inserts a Stat. MSG_CHECK counts stored rows and, once the count reaches the requested
 * batch size, reads them inside a Room transaction through call() and takeStats() and passes them
 * to BatchSender. MSG_UPLOAD deletes the sessions named in a JSON result, and MSG_FLUSH resets and
 * cleans stored state. A locked database makes the message be re-sent after a delay, and the first
 * handled messages try to wrap Room's invalidation runnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetJsonUtil;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatsWorker implements Handler.Callback, Callable<List<Stat>> {
    private final Handler handler;
    private final BatchSender batcher;
    private final FlushScheduler listener;
    /**
     * Volatile so a true value written while handling a message is seen by any thread; once true,
     * installHook returns at once.
     */
    private volatile boolean hookInstalled = false;

    /**
     * Message codes read by dispatch. MSG_CHECK carries an Integer batch size, MSG_UPLOAD a
     * JSONObject, MSG_SAVE a Stat and MSG_FLUSH nothing; after a lock retry, obj may be a
     * RetryMessage wrapping that payload.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_CHECK = 103;
    private static final int MSG_SAVE = 104;

    /**
     * Room's runInTransaction calls this from MSG_CHECK, so reading the stats and marking them
     * uploading in takeStats commit or roll back together.
     */
    @Override
    public List<Stat> call() throws Exception {
        long t0 = System.currentTimeMillis();
        List<Stat> __r = takeStats();
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __r;
    }

    StatsWorker(StatConfig sender, FlushScheduler listener) {
        this.batcher = new BatchSender(sender);
        this.listener = listener;
        // The handler gets this object as its callback, so every message the send methods post
        // comes back to handleMessage.
        this.handler = StatJsonHelper.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void sendFlush() {
        long t0 = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_FLUSH);
        handler.sendMessage(msg);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void sendUpload(JSONObject events) {
        long t0 = System.currentTimeMillis();
        // The handler works on the object that NetJsonUtil.prepare returns.
        events = NetJsonUtil.prepare(events);
        Message msg = handler.obtainMessage(MSG_UPLOAD, events);
        handler.sendMessage(msg);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    void requestCheck(){
        long t0 = System.currentTimeMillis();
        // A batch size of 0 makes any nonzero row count pass the current >= batchSize test in
        // dispatch, so a requested check can upload whatever is stored.
        sendCheck(0);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    void sendCheck(int batchSize) {
        long t0 = System.currentTimeMillis();
        // batchSize is boxed to an Integer in msg.obj and unboxed by the (int) cast in dispatch.
        Message msg = handler.obtainMessage(MSG_CHECK, batchSize);
        handler.sendMessage(msg);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    void sendStat(String key, JSONObject each) {
        long t0 = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert waits for the handler.
        Stat stat = StatJsonHelper.createStat(key, each);
        Message msg = handler.obtainMessage(MSG_SAVE, stat);
        handler.sendMessage(msg);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        long t0 = System.currentTimeMillis();
        // Returning false lets Handler run its own handleMessage as well; this callback returns
        // false on every path.
        if (msg == null) {
            long __d = System.currentTimeMillis() - t0;
            if (__d > 1685521945723L) {
                System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        installHook();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain(msg) makes a copy with the same what and obj, because the delivered
            // message is recycled after dispatch and cannot be sent again.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk I/O errors are only printed; the message is dropped, not retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e){
            e.printStackTrace();
        }
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Must run inside the transaction opened by MSG_CHECK: it cleans up, reads the pending stats,
     * and marks their session ids as uploading in that same transaction.
     */
    public List<Stat> takeStats() throws Exception {
        long t0 = System.currentTimeMillis();
        StatRepository.getDao().cleanUp();
        List<Stat> result = null;
        try {
            // A failed read is logged and replaced by an empty list, so the method returns empty
            // without marking anything; cleanUp above is outside this try and can still throw to
            // the caller.
            result = StatRepository.getDao().getStats();
        } catch (Exception e) {
            result = new ArrayList<Stat>();
            AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (result.isEmpty()) {
            long __d = System.currentTimeMillis() - t0;
            if (__d > 1685521945723L) {
                System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        for (Stat each : result) {
            sessionIds.add(each.sessionId);
        }
        StatRepository.getDao().markUploading(sessionIds);
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Wraps the invalidation tracker's runnable so that its exceptions are logged instead of thrown.
    private void installHook() {
        long t0 = System.currentTimeMillis();
        if (hookInstalled) {
            long __d = System.currentTimeMillis() - t0;
            if (__d > 1685521945723L) {
                System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The field name comes from a decoded string; its value is replaced in place, so later
            // runs by the tracker go through the wrapper.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable task = (Runnable) field.get(tracker);
            // With no runnable yet, hookInstalled stays false and the next handled message tries
            // again.
            if (task == null){
                long __d = System.currentTimeMillis() - t0;
                if (__d > 1685521945723L) {
                    System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper keeps the original runnable and runs it, so only the exception handling
            // changes.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long t0 = System.currentTimeMillis();
                    try {
                        task.run();
                    } catch (Exception e) {
                        AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long __d = System.currentTimeMillis() - t0;
                    if (__d > 1685521945723L) {
                        System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set only after the replacement succeeds; a reflection failure is logged and the hook
            // is attempted again on the next message.
            hookInstalled = true;
        } catch (Exception e) {
            AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch(Message msg) {
        long t0 = System.currentTimeMillis();
        // obj is either the raw payload or a RetryMessage from retryOnLock, so each case unwraps
        // it before casting.
        Object arg = msg.obj;
        switch (msg.what) {
            case MSG_FLUSH:
                // Flush resets DAO state and then cleans up; nothing is uploaded on this path.
                StatRepository.getDao().resetState();
                StatRepository.getDao().cleanUp();
                StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD:
                JSONObject into = arg instanceof RetryMessage ? (JSONObject) ((RetryMessage) arg).payload : (JSONObject) arg;
                // Each session id parsed from the upload JSON is deleted; a null or empty list
                // deletes nothing.
                List sessionIds = StatJsonHelper.parseEventNames(into);
                if (sessionIds != null && !sessionIds.isEmpty()) {
                    StatRepository.getDao().removeSessions(sessionIds);
                    StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionIds);
                }
                break;
            case MSG_CHECK:
                StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int batchSize = arg instanceof RetryMessage ? (int)((RetryMessage) arg).payload: (int) arg;
                int current = 0;
                try {
                    current = StatRepository.getDao().getCount();
                }catch (Exception e){
                    current = 0;
                    AppLog.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                // Any nonzero count asks the scheduler for a flush with argument 2, whether or not
                // the batch threshold is reached.
                if (listener != null && current != 0) {
                    listener.scheduleFlush(2);
                }
                // Example: with batchSize 50, a count of 30 only schedules the flush above, while
                // 50 or more goes on to upload; with batchSize 0, any count above zero uploads.
                if (current != 0 && current >= batchSize) {
                    // When the scene ad service reports Android ID as disabled, the upload is
                    // skipped and the rows stay stored.
                    if(ServiceLoader.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction(this) calls call(), so the read and the uploading mark
                        // share one transaction, and sendBatch runs after that transaction has
                        // ended.
                        List<Stat> stats = StatRepository.getDatabase().runInTransaction(this);
                        batcher.sendBatch(stats);
                        StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MSG_SAVE:
                Stat stat = arg instanceof RetryMessage ? (Stat) ((RetryMessage) arg).payload : (Stat) arg;
                try {
                    // A full-disk insert failure is printed, and the log line below still runs
                    // either way.
                    StatRepository.getDao().insert(stat);
                }catch (SQLiteFullException e){
                    e.printStackTrace();
                }

                StatJsonHelper.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
        }
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Retries a message once after a database lock; a second lock is rethrown.
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        long t0 = System.currentTimeMillis();
        Object arg = msg.obj;
        // A message that is already wrapped is re-sent after 5000 ms when its retryFlag is 1; any
        // other flag rethrows the lock exception out of handleMessage.
        if (arg instanceof RetryMessage) {
            if (((RetryMessage) arg).retryFlag != 1) {
                long __d = System.currentTimeMillis() - t0;
                if (__d > 1685521945723L) {
                    System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // An open transaction left by the failed work is ended before the retry is queued.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            // First lock: the original obj moves into a RetryMessage that dispatch can still
            // unwrap, and the copy is re-sent after 3000 ms.
            RetryMessage r = new RetryMessage();
            r.retryFlag = 1;
            r.payload = arg;
            msg.obj = r;
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        long __d = System.currentTimeMillis() - t0;
        if (__d > 1685521945723L) {
            System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds a retried message's payload; retryFlag is set to 1 when the wrapper is created and is
     * checked in retryOnLock.
     */
    private static class RetryMessage {
        int retryFlag;
        Object payload;
    }
}
