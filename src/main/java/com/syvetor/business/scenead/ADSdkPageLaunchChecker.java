/*
 * Holds back Runnable page launches while interception is on and runs them once it is turned off.
 * interceptRun fetches the checker stored as config in SettingsManager and delegates to its check,
 * so the instance that gets interceptRun need not be the one holding the queue. check queues the
 * runnable and returns true while interception is on, and otherwise returns false so the caller
 * runs it. setIsIntercept(false) runs the queued runnables and then clears the queue. Runnables
 * are held through weak references, so one collected before replay is dropped without running.
 */
package com.syvetor.business.scenead;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.syvetor.business.utils.SettingsManager;

import unnamed.RunnableInterceptor;

public class ADSdkPageLaunchChecker implements RunnableInterceptor<Runnable> {

    /**
     * While true, check queues runnables instead of letting them run.
     */
    private boolean mIsIntercept = false;
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;

    @Override
    public boolean interceptRun(Runnable runnable) {
        RunnableInterceptor config = SettingsManager.getInstance().getConfig();
        // Any other config type, or no config, means nothing is intercepted.
        if (config != null && config instanceof ADSdkPageLaunchChecker) {
            ADSdkPageLaunchChecker checker = (ADSdkPageLaunchChecker) config;
            return checker.check(runnable);
        }
        return false;
    }

    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        // Only switching off flushes the queue; switching on leaves it as it is.
        if (!isIntercept) {
            //之前积攒的数据运行完成，释放缓存。
            run();
        }
    }

    public boolean check(Runnable runnable) {
        if (mIsIntercept) {
            //若开启拦截，则当前runnable跳转任务挂起，入缓存。
            add(runnable);
            return true;
        } else {
            //正常运行。
            return false;
        }
    }

    private void add(Runnable runnable) {
        synchronized (this) {
            // The list is created on the first queued runnable and is reused after each clear.
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(new WeakReference<>(runnable));
        }
    }

    private void run() {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                return;
            }
            // Runs the runnables in the order they were queued, while holding the same lock as
            // add.
            for (WeakReference<Runnable> runnableCache : mAdSdkPageLauncherCache) {
                if (runnableCache != null && runnableCache.get() != null) {
                    runnableCache.get().run();
                }
            }
            // Clearing after the loop makes each queued launch run at most once.
            mAdSdkPageLauncherCache.clear();
        }
    }

}
