/*
 * Schedules wall-clock alarms through AlarmManager and hands each firing back to a callback for
 * that alarm id. Every alarm is a broadcast PendingIntent sent to this app's own package, and it
 * carries the alarm id both as its request code and as an extra. The constructor registers the one
 * receiver for the scheduler's action, so it must run before any alarm can be delivered. The
 * entries array is the shared state: the scheduling methods add to it and the cancel methods
 * remove from it. The receiver looks an id up there, drops one-shot entries, re-arms repeating
 * ones and then calls the callback.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private Context context;
    // 注册广播时使用的 action
    private String action;
    /**
     * Keyed by alarm id. An entry exists only while its alarm is still taken to be pending, and
     * that is what isScheduled reports. Scheduling the same id again replaces the entry.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<AlarmEntry>();

    private static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int INVALID_ID = -1;

    /**
     * Bookkeeping for one alarm: the PendingIntent needed to cancel or re-arm it, the callback to
     * run, and, for repeating alarms, the interval used to compute each next trigger.
     */
    private class AlarmEntry {
        PendingIntent intent;
        AlarmCallback callback;
        boolean repeating;
        int windowType;
        long interval;

        AlarmEntry(PendingIntent intent, AlarmCallback callback,
                boolean repeating, int windowType, long interval) {
            this.intent = intent;
            this.callback = callback;
            this.repeating = repeating;
            this.windowType = windowType;
            this.interval = interval;
        }
    }

    public interface AlarmCallback {
        void onAlarm(int alarmId);
    }

    /**
     * Registers the receiver at once, so each instance holds its own registration for its action.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long startTime = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // From API 33 a runtime receiver must state whether it is exported. Not exported is enough
        // here, because every alarm intent is addressed to this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945590L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Cancels every tracked PendingIntent and forgets them all. The receiver stays registered, so
     * new alarms can be set afterwards.
     */
    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); ++i) {
            AlarmEntry entry = entries.valueAt(i);
            alarmManager.cancel(entry.intent);
        }
        entries.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945590L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Sets a one-shot alarm delay ms from now; for example, delay 60000 at wall time T fires at
     * T+60000. It wakes the device only when wakeup is true. A null callback throws, while any
     * failure during scheduling is printed and swallowed.
     */
    public void setAlarm(int alarmId, long delay, boolean wakeup, AlarmCallback callback) {
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_KEY, alarmId);
            // Using alarmId as the request code with FLAG_UPDATE_CURRENT means a second alarm with
            // the same id reuses and updates the same PendingIntent, so the new alarm supersedes
            // the first.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long triggerTime = System.currentTimeMillis() + delay;
            int windowType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            alarmManager.set(windowType, triggerTime, pendingIntent);
            // Recorded only after set returns, so an exception leaves no stale entry.
            entries.put(alarmId, new AlarmEntry(pendingIntent, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The first firing comes delay ms from now and later ones about interval ms apart. On API 19
     * and up the system calls are one-shot, so the receiver re-arms the alarm on each firing.
     * Below 19, setRepeating makes AlarmManager repeat it by itself.
     */
    public void setRepeatingAlarm(int alarmId, long delay, long interval, boolean wakeup,
            AlarmCallback callback) {
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_KEY, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long triggerTime = System.currentTimeMillis() + delay;
            int windowType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Exact and allowed while idle, so the alarm can fire during Doze. Because it is
                // one-shot, each next occurrence depends on the receiver running.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setWindow lets delivery fall anywhere within interval ms after triggerTime; an
                // interval of 1500000 gives a 25-minute window.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            }

            entries.put(alarmId, new AlarmEntry(pendingIntent, callback, true, windowType, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Unknown ids are ignored, so only alarms set through this instance can be cancelled.
     */
    public void cancel(int alarmId) {
        long startTime = System.currentTimeMillis();
        AlarmEntry entry = entries.get(alarmId);
        if (entry != null) {
            alarmManager.cancel(entry.intent);
            entries.remove(alarmId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Reads only the local entries, so a one-shot alarm counts as scheduled until its broadcast
     * has been handled.
     */
    public boolean isScheduled(int alarmId) {
        long startTime = System.currentTimeMillis();
        boolean flag = entries.get(alarmId) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return flag;
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra yields INVALID_ID, which matches no entry unless -1 was itself
                // used as an id, so the broadcast is dropped.
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                AlarmEntry entry = entries.get(alarmId);
                if (entry != null) {
                    // One-shot entries are removed before the callback runs, so the callback can
                    // set the same id again without its new entry being deleted.
                    if (!entry.repeating) {
                        entries.remove(alarmId);
                    } else {
                        try {
                            // The next trigger is measured from this delivery, not from the first
                            // schedule, so lateness adds up. With a 25-minute interval, a firing 2
                            // minutes late pushes every later firing 2 minutes as well.
                            long triggerTime = System.currentTimeMillis() + entry.interval;
                            // Below API 19 nothing is re-armed here, because setRepeating already
                            // repeats.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        triggerTime, entry.intent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                        triggerTime, entry.interval, entry.intent);
                            }
                        } catch (Throwable t) {
                            // just ignore
                        }
                    }

                    // Runs for both kinds of alarm after the bookkeeping. An exception thrown by
                    // the callback propagates out of onReceive.
                    entry.callback.onAlarm(alarmId);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945590L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
