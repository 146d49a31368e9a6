/*
 * Keeps a single process-wide registry that creates one AlarmScheduler per tag on first request
 * and returns that same instance after. Each scheduler gets its own broadcast action built from
 * the package name and the tag, so schedulers with different tags never receive each other's
 * alarms.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerRegistry {
    private static SchedulerRegistry instance;
    private Context context;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<String, AlarmScheduler>();

    /**
     * Keeps the application context when there is one, so long-lived schedulers do not hold on to
     * the caller's context.
     */
    private SchedulerRegistry(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext == null ? context : appContext;
    }

    /**
     * Only the context from the first call is kept; later calls return the existing registry and
     * ignore their argument.
     */
    public static SchedulerRegistry getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new SchedulerRegistry(context);
        }
        SchedulerRegistry r = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return r;
    }

    public AlarmScheduler getScheduler(String tag) {
        long startTime = System.currentTimeMillis();
        // A null or empty tag returns null, so callers must pass a non-empty tag.
        if (TextUtils.isEmpty(tag)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }
        AlarmScheduler alarmScheduler;
        // Lookup and insert share one lock, so two threads asking for the same tag get the same
        // instance and only one receiver is registered for that action.
        synchronized (schedulers) {
            alarmScheduler = schedulers.get(tag);
            if (alarmScheduler == null) {
                alarmScheduler = new AlarmScheduler(context, context.getPackageName() + SEPARATOR + tag);
                schedulers.put(tag, alarmScheduler);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return alarmScheduler;
    }

    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
}
