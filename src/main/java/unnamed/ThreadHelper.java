/*
 * Routes Runnables to the main thread, to the shared cached executor, or to one lazily started
 * HandlerThread. The many alias methods all end in three posting methods, one delayed-main method
 * and two removal methods. The main Handler, the background HandlerThread and its Handler are
 * static, built on first use under the class lock, and shared by every caller. A null Runnable is
 * ignored by every entry point. removeFromBackground reaches only tasks from
 * postToBackgroundDelayed, not those handed to the cached executor.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class ThreadHelper {

    /**
     * Handler on the main Looper. postToMainThread or ensureMainHandler creates it, whichever runs
     * first, and both do so under the class lock.
     */
    private static Handler mainHandler;

    /**
     * Thread that owns the background Looper. It is started once and is not quit anywhere in this
     * class.
     */
    private static HandlerThread handlerThread;

    /**
     * Stays null until the first delayed background post. Before then removeFromBackground does
     * nothing.
     */
    private static Handler backgroundHandler;

    /**
     * With immediately true the task is always queued, even on the main thread, so it runs after
     * the current message instead of inside the caller.
     */
    public static void postToMainThread(Runnable r, boolean immediately) {
        final long t0 = System.currentTimeMillis();
        if (r == null) {
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Double-checked: the lock is taken only while the Handler is still missing.
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Runs inline only when already on the main thread and posting is not forced
        if (Looper.myLooper() == Looper.getMainLooper() && !immediately) {
            r.run();
        } else {
            // Handler.post puts r at the end of the main message queue, so it runs after the work
            // already queued there.
            mainHandler.post(r);
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always posts and never runs inline, even when called from the main thread.
     */
    public static void runOnMainThread(Runnable r) {
        final long t0 = System.currentTimeMillis();
        postToMainThread(r, true);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delay counts on the uptime clock that Handler.postDelayed uses. A zero or negative delay
     * queues the task to run as soon as possible.
     */
    public static void postToMainThreadDelayed(Runnable r, long delayMillis) {
        final long t0 = System.currentTimeMillis();
        if (r == null) {
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(r, delayMillis);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized on the class, the same lock postToMainThread takes, so the two creation paths
     * cannot both build a Handler.
     */
    private static synchronized void ensureMainHandler() {
        final long t0 = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes to the cached executor with no delay. No removal method here can cancel it.
     */
    public static void postToBackground(Runnable r) {
        final long t0 = System.currentTimeMillis();
        if (r == null) {
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CachedExecutor.submit(r);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delayed background work runs on the single HandlerThread, not on the executor, so these
     * tasks run one at a time in order of due time.
     */
    public static void postToBackgroundDelayed(Runnable r, long delayMillis) {
        final long t0 = System.currentTimeMillis();
        if (r == null) {
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(r, delayMillis);
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The thread is started before its Looper is requested. HandlerThread.getLooper blocks until
     * the thread has prepared the Looper, so the Handler is always built on a live one.
     */
    private static void ensureBackgroundHandler() {
        final long t0 = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadHelper.class) {
                if (backgroundHandler == null) {
                    handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops the pending posts of r from the background Handler. It cannot stop a task that is
     * already running.
     */
    public static void removeFromBackground(Runnable r) {
        final long t0 = System.currentTimeMillis();
        if (r == null) {
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacks(r);
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing if nothing has been posted to the main thread yet, because the Handler is still
     * null.
     */
    public static void removeFromMainThread(Runnable r) {
        final long t0 = System.currentTimeMillis();
        if (r == null) {
            final long t1 = System.currentTimeMillis();
            if ((t1 - t0) > 1685521945835L) {
                System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
        final long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1685521945835L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These three spellings run r inline when already on the main thread and post it otherwise.
     */
    public static void runOnUiThread(Runnable r) {
        postToMainThread(r, false);
    }

    public static void runInUIThread(Runnable r) {
        postToMainThread(r, false);
    }

    public static void runInUiThread(Runnable r) {
        postToMainThread(r, false);
    }

    /**
     * Unlike the runOnUiThread family, this form always posts.
     */
    public static void post(Runnable r) {
        runOnMainThread(r);
    }

    /**
     * Both delayed aliases go to the main thread, not to the background thread.
     */
    public static void runDelayed(Runnable r, long delayMillis) {
        postToMainThreadDelayed(r, delayMillis);
    }

    public static void runInUiThreadDelayed(Runnable r, long delayMillis) {
        postToMainThreadDelayed(r, delayMillis);
    }

    /**
     * Both background aliases use the cached executor, not the HandlerThread.
     */
    public static void runInBackground(Runnable r) {
        postToBackground(r);
    }

    public static void execute(Runnable r) {
        postToBackground(r);
    }

    /**
     * The two-argument aliases pass immediately through unchanged.
     */
    public static void runOnMainThread(Runnable r, boolean immediately) {
        postToMainThread(r, immediately);
    }

    public static void runInUIThread(Runnable r, boolean immediately) {
        postToMainThread(r, immediately);
    }

    public static void post(Runnable r, boolean immediately) {
        postToMainThread(r, immediately);
    }
}
