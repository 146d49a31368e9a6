/*
 * Wraps a statistics controller built from the first context passed to getInstance and sends it
 * every reported event that the current filter lets through. A single shared instance is created
 * lazily in getInstance. setFilter must run before report, because report reads the filter without
 * a null check. setFilter also registers an activity lifecycle listener that counts started
 * activities and flushes the delegate whenever a stop leaves none started. Both that listener and
 * direct callers reach the delegate through this class's flush.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatCacheManager implements StatReporter {

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built object written by
     * another thread.
     */
    private static volatile StatCacheManager instance = null;

    /**
     * Uses double-checked locking: the lock is taken only while instance is still null, and the
     * second check inside it stops two racing threads from each building one. The context matters
     * only to the call that creates the instance; later calls ignore their argument. A Throwable
     * from construction is rethrown, so instance stays null and the next call tries again.
     */
    public static StatCacheManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (StatCacheManager.class) {
                    if (instance == null) {
                        instance = new StatCacheManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        StatCacheManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Every unfiltered report and every flush goes to this controller, created once in the
     * constructor.
     */
    private final StatReporter delegate;
    /**
     * Null until setFilter runs; report calls isFiltered on it directly, so a report before
     * setFilter throws NullPointerException.
     */
    private StatFilter filter;

    private StatCacheManager(Context context) {

        delegate = new StatCacheNetController(context);
    }

    /**
     * Besides storing the filter, registers a lifecycle listener on the application obtained from
     * the scene-ad service; each call registers one more listener with its own counter, and each
     * of them can trigger flush.
     */
    public void setFilter(StatFilter filter) {
        long startTime = System.currentTimeMillis();

        this.filter = filter;

        // 注册Activity监听
        ServiceLoader.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities started but not yet stopped, as seen by this listener; Android calls
            // these callbacks on the main thread. It starts at 0 even if activities were already
            // started at registration, so it can fall below zero, which checkOnAppExit handles
            // like zero.
            private int activeCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startTime = System.currentTimeMillis();
                activeCount++;

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startTime = System.currentTimeMillis();
                // Lowered before the check so the activity being stopped no longer counts.
                activeCount--;

                checkOnAppExit();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes when no started activity is left. Example: with two activities started the
            // count is 2; stopping one leaves 1 and returns early, stopping the second leaves 0
            // and calls the manager's flush, which forwards to the delegate.
            private void checkOnAppExit() {
                long startTime = System.currentTimeMillis();
                if (activeCount > 0) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521945722l) {
                        System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                flush();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945722l) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        // An event reaches the delegate only when isFiltered returns false; a filtered event is
        // dropped and only its name is written to the debug log.
        if (!filter.isFiltered(eventName, content)) {
            delegate.report(eventName, content);
        } else {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        // Keeps no state of its own and passes the call straight on.
        delegate.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945722l) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
