/*
 * Keeps one IntervalTimer per channel string in a process-wide static map and forwards mark calls
 * to it by channel. register must run first: it builds a new timer, derives its offset from a
 * numeric token inside the channel string, and stores it, replacing any timer already held for
 * that channel. Each markX call looks the channel up and does nothing when it is absent, so marks
 * taken before registration are lost without any error. Durations are not forwarded; callers fetch
 * the timer with getTimer and read it directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Nothing in this class removes an entry, so each registered channel keeps its timer for as
     * long as the class stays loaded.
     */
    private static Map<String, IntervalTimer> timers = new HashMap<>();

    /** 注册新的计时器 */
    public static void register(String channel) {
        long methodStartTime = System.currentTimeMillis();
        // A fresh timer is built on every call, so registering an existing channel again discards
        // the old timer and all its marks once put runs.
        IntervalTimer t = new IntervalTimer();
        // Stays 0 unless a matching token parses, and this is the offset the timer keeps.
        long startTime = 0L;
// Splits the channel on a decoded delimiter set. With returnDelims false the delimiters are not
// returned as tokens, and runs of them produce no empty tokens. A null channel throws
// NullPointerException here, before anything is stored.
StringTokenizer st = new StringTokenizer(channel, com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}), false);
while(st.hasMoreTokens()) {
  String token = st.nextToken();
  // Only the first token that starts with the decoded prefix is considered; the loop stops at it
  // whether or not it parses.
  if(token != null && token.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}))) {
    try {
      // replace removes every occurrence of the decoded marker, not just a leading one, and what
      // remains must be a plain long. If what remains is 1500, the offset is 1500. An empty
      // remainder, stray letters or a value past Long.MAX_VALUE throw NumberFormatException, which
      // the catch below handles.
      startTime = Long.parseLong(token.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}), ""));
      break;
    } catch (Exception e) {
      // 解析失败则停止查找，偏移量保持 0
      break;
    }
  }
}
// The offset is applied before put, so the timer is complete when it enters the map.
t.setOffset(startTime);
        // put replaces any earlier timer for an equal channel string; keys compare by equals, so
        // two equal strings share one slot.
        timers.put(channel, t);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    /** 获取计时器 */
    public static IntervalTimer getTimer(String channel) {
        long methodStartTime = System.currentTimeMillis();
        // Returns null for a channel that was never registered, and also for null, which HashMap
        // allows as a key but register never stores.
        IntervalTimer result = timers.get(channel);
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return result;
    }

    public static void markBase(String channel) {
        long methodStartTime = System.currentTimeMillis();
        // Every markX method here uses this same lookup and null check, so an unknown channel
        // makes the call a silent no-op.
        IntervalTimer t = timers.get(channel);
        // The timer takes the clock reading itself, so the reading comes after the map lookup.
        if (t != null) t.markBase();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartA(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartA();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markEndA(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndA();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartB(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartB();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartC(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartC();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markEndC(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndC();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    /**
     * markEndB follows markEndC in declaration only; each method maps to its own field, and
     * callers may end intervals in any order.
     */
    public static void markEndB(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndB();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartD(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartD();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markEndD(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndD();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartE(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartE();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markEndE(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndE();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartF(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartF();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markEndF(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndF();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markStartG(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markStartG();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    public static void markEndG(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markEndG();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    /**
     * Feeds the end reading that getDurationFromBase and getLastEndOrFallback prefer over the
     * fallback one.
     */
    public static void markLastEnd(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markLastEnd();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    /**
     * Only matters when the last end is unset or not later than the base, but it is recorded
     * either way.
     */
    public static void markFallbackEnd(String channel) {
        long methodStartTime = System.currentTimeMillis();
        IntervalTimer t = timers.get(channel);
        if (t != null) t.markFallbackEnd();
        long elapsed = System.currentTimeMillis() - methodStartTime;
        if (elapsed > 1685521945813L) {
            java.lang.System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }
}
