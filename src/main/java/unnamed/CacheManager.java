/*
 * Holds one shared instance that routes gate checks and lifecycle events to a fixed list of
 * EventGate handlers and writes log lines through AppLog. Callers set limits with updateConfig and
 * ask checkLimit before an operation. They then report markStarted and markFinished with the same
 * tag, operate and id, so each handler can pair the two events. Handlers are consulted in list
 * order, so the rate limiter's verdict takes precedence over the second filter's.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外统一暴露请求限流、结果记录能力，并统一输出调试日志。
 */
public class CacheManager {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile CacheManager instance;
    /**
     * Order matters: checkLimit stops at the first handler that returns a positive code, and
     * updateConfig reaches handlers only by their concrete type.
     */
    private ArrayList<EventGate> handlers = new ArrayList<>();

    public static CacheManager getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            // The unlocked null test skips the monitor once the instance exists; the second test
            // inside the lock keeps two racing threads from each creating an instance.
            if (instance == null) {
                synchronized (CacheManager.class) {
                    if (instance == null) {
                        instance = new CacheManager();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The constructor is public, so a separately constructed manager gets its own handlers; only
     * getInstance returns the shared one that RateLimiter logs through.
     */
    public CacheManager() {
        handlers.add(new RateLimiter());
        handlers.add(new DailyCapFilter());
    }

    /**
     * 分别向限频器与另一过滤器下发各自的配置。
     */
    public void updateConfig(int windowSeconds, int maxCount, int sampleHundred, List<String> codes) {
        long startTime = System.currentTimeMillis();
        // Each settings group reaches only the handler of the matching type; any other EventGate
        // in the list keeps its previous settings.
        for (EventGate item : handlers) {
            if (item instanceof RateLimiter) {
                ((RateLimiter) item).configure(windowSeconds, maxCount);
            } else if (item instanceof DailyCapFilter) {
                ((DailyCapFilter) item).configure(sampleHundred, codes);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int checkLimit(String tag, String operate, String id, boolean canLimit, boolean debug) {
        long startTime = System.currentTimeMillis();
        for (EventGate item : handlers) {
            // Arguments pass by position: tag, operate, id, canLimit and debug become the gate's
            // first through fifth parameters.
            int rs = item.checkAllowed(tag, operate, id, canLimit, debug);
            // Zero means the handler lets the call through. The first positive code is returned
            // unchanged, so a 6 from RateLimiter means the second filter is never asked.
            if (rs > 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945411L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return rs;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when every handler returned zero or less.
        return 0;
    }

    public void markStarted(String tag, String operate, String id) {
        long startTime = System.currentTimeMillis();
        for (EventGate item : handlers) {
            // Every handler sees the start event, whether or not checkLimit ran first or allowed
            // the call.
            item.onResult(tag, operate, id);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markFinished(String tag, String operate, String id, int state, String reason) {
        long startTime = System.currentTimeMillis();
        for (EventGate item : handlers) {
            item.onRecord(tag, operate, id, state, reason);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void writeLog(String operate, String msg) {
        long startTime = System.currentTimeMillis();
        // The log tag is a fixed decoded prefix followed by operate.
        AppLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}) + operate, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
