/*
 * Accumulates running time in one-minute steps plus a trailing partial step and persists the total
 * in settings preferences. start records an uptime mark and schedules run on a private
 * HandlerThread one minute later. Each run credits a full minute and restarts the cycle. stop
 * credits the part of the current minute that has passed and cancels the pending run. getElapsed
 * adds the time since the current mark to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, TimerControl {
    private static final int INTERVAL_MS = 60000;
    private static final String TOTAL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Uptime mark of the current interval; 0 means the timer is not running.
     */
    private long startTime;
    /**
     * In-memory running total, seeded from preferences and written back on every accumulate.
     */
    private long totalTime;
    private TimerHandler handler;

    private UsageTimer() {



        totalTime = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);


        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();


        handler = new TimerHandler(handlerThread.getLooper());
    }


    public static UsageTimer getInstance() {
        return UsageTimerHolder.INSTANCE;
    }

    public long getElapsed() {
        long j;
        if (startTime != 0) {
            // Example: started at uptime 10,000 and now at 25,000 gives 15,000 ms, added to the
            // stored total.
            j = SystemClock.uptimeMillis() - startTime;
        } else {
            j = 0;
        }
        return j + PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getLong(TOTAL_KEY, 0L);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, 60000);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long uptimeMillis = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only a partial interval is credited here, because each full interval is already
            // credited by run.
            if (uptimeMillis < 60000) {
                accumulate(uptimeMillis);
            }
        }
        // Cancels the pending run so no further minute is credited after stopping.
        handler.removeCallbacks(this);
    }

    // Fires after each full interval: store it and schedule the next one
    @Override
    public void run() {
        startTime = 0;
        accumulate(60000);
        start();
    }

    /**
     * Adds j to the in-memory total and writes the new sum under TOTAL_KEY.
     */
    private void accumulate(long j) {
        PrefsHelper settingsPrefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        long j2 = totalTime + j;
        totalTime = j2;
        settingsPrefs.putLong(TOTAL_KEY, j2);
        settingsPrefs.commit();
    }

    public static class TimerHandler extends Handler {

        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private static class UsageTimerHolder {
        /**
         * Built on the first getInstance call, which also starts the HandlerThread once for the
         * whole process.
         */
        private static final UsageTimer INSTANCE = new UsageTimer();
    }
}
