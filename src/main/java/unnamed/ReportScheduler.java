/*
 * Runs a periodic report loop on top of AlarmScheduler. start() gets a shared scheduler from
 * SchedulerRegistry once, keeps it in a static field, and arms repeating alarm id 4 to fire 5
 * minutes later and then about every 25 minutes. When an Application is available, each firing
 * starts AdHandlerHub and sends a statistics report. Each step is written through track to logcat
 * in debug builds, and to a file log when the config enables it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ReportScheduler {
    private static AlarmScheduler scheduler;
    private static Timer timer;
    private static final int INTERVAL_MS = 5 * 60 * 1000; // 首次触发延迟
    private static final int INTERVAL_LONG_MS = 25 * 60 * 1000; // 重复间隔

    /**
     * Calling start again cancels alarm 4 first and then re-arms it, so the 5-minute first delay
     * counts from the latest call. The first call needs AdCoreManager to already return a non-null
     * context, because the registry calls getApplicationContext on it.
     */
    public static void start() {
    	long startTime = System.currentTimeMillis();
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            Context context = AdCoreManager.getApplication();
            scheduler = SchedulerRegistry.getInstance(context).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        track(timestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        scheduler.setRepeatingAlarm(4, INTERVAL_MS, INTERVAL_LONG_MS, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int alarmId) {
            	long startTime = System.currentTimeMillis();
                // Checked because the callback can fire long after start. Without an application,
                // only the timestamp is tracked.
                Application app = AdCoreManager.getApplication();
                if (app != null) {
                    AdHandlerHub.getInstance().start();
                    JSONObject params = new JSONObject();
                    AdStatisticsReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                    onForeground(app);
                }
                track(timestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private static void onForeground(Context context) {
    	long startTime = System.currentTimeMillis();
    	long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Creates a new SimpleDateFormat on each call, since that class is not thread-safe, and
     * formats the current time with it.
     */
    public static String timestamp() {
    	long startTime = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = dateFormat.format(date);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return str;
    }

    private static void track(String str) {
    	long startTime = System.currentTimeMillis();
        if (AdCoreManager.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        }
        // A null config turns file logging off.
        boolean enableLog = AdCoreManager.getConfig() != null ? AdCoreManager.getConfig().isLogToFileEnabled() : false;
        if (enableLog) {
            AppLog.newFileLog(TAG).appendLine(str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945591L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Static finals are set when the class loads, before start() can run, so track can use TAG
     * even though it is declared last.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
