/*
 * Measures how long the user stays on one target activity and counts how many times per day it is
 * started, then reports both. The daily count is kept in a PrefsStore, keyed by day of year, and
 * saved on each target start and each report. The first time the target activity is entered, a
 * single PeriodicTimer is created; entering a page that is not excluded marks the session start.
 * Each timer run calls ReportTask, which submits the elapsed time and count and then posts onTick
 * to the main thread to start a new interval. onPageLeave with page 0 forces an immediate report
 * and ends the session instead of restarting it.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.common.SessionReportTask;

import java.util.Calendar;

public class AdFrequencyGate {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_DAY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int INITIAL_DELAY_MS = 1000 * 60;
    private static final int PERIOD_MS = INITIAL_DELAY_MS * 3;
    public static final String[] EXCLUDED_NAMES=new String[]{};

    private final String activityName;
    private long lastShowTime;
    private PeriodicTimer timer;
    private final Runnable tickRunnable;
    private int showCount, lastDay;
    private long sessionMillis;
    private PrefsStore prefs;
    /**
     * Set by onPageLeave just before a forced report, so the onTick that follows clears
     * lastShowTime instead of restarting the clock.
     */
    private boolean pendingReset;

    public AdFrequencyGate(String activityName) {
        this.activityName = activityName;
        // A single instance is kept so the same Runnable is posted to the main thread after every
        // report.
        tickRunnable = this::onTick;
        lastShowTime = 0;
        sessionMillis = 0;
        pendingReset = false;
        loadState();
    }

    private void onTick() {
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();
    }

    private void loadState() {
        prefs = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day that differs from today zeroes the count in memory only; the change is
        // written back on the next saveState.
        if (lastDay != currentDay) {
            lastDay = currentDay;
            showCount = 0;
        }
    }

    public void onActivityStart(Activity activity) {
        // 目标页面启动时增加计数并保存
        if (isTargetActivity(activity)) {
            updateDailyCount(true);
            saveState();
        }
    }

    // 更新每日计数（支持强制增加）
    private void updateDailyCount(boolean forceIncrement) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == currentDay) {
            if (forceIncrement) showCount++;
        } else {
            // 新日重置计数
            lastDay = currentDay;
            // A new day sets the count to 1 even when forceIncrement is false. For example,
            // lastDay 40 and today 41 give showCount 1 whether the call came from a start or from
            // a report.
            showCount = 1;
        }
    }

    // 保存计数与日期
    private void saveState() {
        prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
        prefs.setInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
    }

    private boolean isTimerRunning() {
        return timer != null;
    }

    public void onPageEnter(Activity activity, int page) {
        // The timer is created at most once per gate, and only when the target activity is
        // entered; until then, onPageEnter and onPageLeave do nothing.
        if (null == timer) {
            if (isTargetActivity(activity)) {
                timer = new PeriodicTimer();
                // start takes the period before the delay, so the timer's periodMs is 60000 and
                // its initialDelayMs is 180000.
                timer.start(new ReportTask(), INITIAL_DELAY_MS, PERIOD_MS);
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        if (isTimerRunning()){
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A non-zero lastShowTime means a session is already being timed, so only the elapsed
            // time is refreshed for the log.
            if (lastShowTime != 0) {
                sessionMillis = getSessionMillis();
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Check if the entered page is in the exclusion list
                String activityName = activity.getClass().getSimpleName();
                if (!isExcluded(activityName)){
                    lastShowTime = System.currentTimeMillis();
                    PeriodicTimer timer = this.timer;
                    if(null!=timer){
                        // schedule posts again only after fire has cancelled the timer; on the
                        // first entry, start has already scheduled it, so this call only logs.
                        timer.schedule();
                    }
                    AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName);
                }
            }
        }
    }

    public void onPageLeave(Activity activity,int page) {
        if(!isTimerRunning()){
            return;
        }
        sessionMillis = getSessionMillis();
        // Only page 0 ends the session; any other value just refreshes sessionMillis for the log
        // line.
        if (page == 0) {
            // Check if the page is in the exclusion list
            if (isExcluded(activity.getClass().getSimpleName())) {
                AppLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                return;
            }
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            pendingReset = true;
            // fire runs ReportTask synchronously and reports the time so far; the onTick it posts
            // then clears lastShowTime because pendingReset is set.
            timer.fire();
        }
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Checks if an activity is in the exclusion list
    private boolean isExcluded(String activityName) {
        for (String excluded : EXCLUDED_NAMES) {
            // This is a substring match; with EXCLUDED_NAMES empty as declared, no name is
            // excluded.
            if (activityName.contains(excluded)){
                return true;
            }
        }
        return false;
    }

    private void reportSession() {
        // For example, a start at 1000000 and now at 1180000 report 180000 ms; the count is
        // refreshed without an increment so that a day change is applied before saving.
        sessionMillis = getSessionMillis();
        updateDailyCount(false);
        saveState();
        CachedExecutor.submit(new SessionReportTask(sessionMillis, showCount));
    }

    private boolean isTargetActivity(Activity activity) {
        // activityName must hold the fully qualified canonical name, not the simple name.
        return activity.getClass().getCanonicalName().equals(activityName);
    }

    private void resetSession() {
        if (pendingReset) {
            lastShowTime = 0;
            pendingReset = false;
        } else {
            // Periodic ticks restart the clock at now, so each report covers only the time since
            // the previous one.
            lastShowTime = System.currentTimeMillis();
        }
        sessionMillis = 0;
    }

    private int getElapsedSeconds() {
        return (int) (sessionMillis / 1000);
    }

    private long getSessionMillis() {
        // Returns 0 while no session is being timed.
        return lastShowTime == 0 ? 0 : System.currentTimeMillis() - lastShowTime;
    }

    private class ReportTask implements Runnable {
        @Override
        public void run() {
            reportSession();
            // The session reset runs on the main thread after the report has been submitted.
            ThreadHelper.runOnMainThread(tickRunnable);
        }
    } }
