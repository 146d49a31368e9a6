/*
 * Counts operations of one event type in a sliding time window and refuses new ones once finished
 * plus still-running operations reach the configured maximum. onResult puts a tag-and-operate key
 * into a pending set, and onRecord moves a matching pending entry into a timestamp queue.
 * checkAllowed evicts old timestamps before comparing the total with maxCount. An operation is
 * counted only if its start arrives before its finish. Times come from
 * SystemClock.elapsedRealtime, which keeps rising across wall-clock changes.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiter implements EventGate {
    /**
     * Window length in seconds; zero or below turns the limiter off.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys of operations that have started but not finished. Because this is a HashSet, two starts
     * with the same code and message share one slot, and only the first matching finish is
     * timestamped.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Finish times in milliseconds since boot, appended in call order so the oldest is at the
     * head, which evictExpired relies on.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * Derived in configure. While it is false, every gate method returns early and leaves the set
     * and the queue untouched.
     */
    private boolean enabled = false;

    /**
     * 设置滑动窗口时长（秒）与窗口内最大次数，两者均大于0时启用。
     */
    public void configure(int windowSeconds, int maxCount) {
        long startTime = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Both limits must be positive: (60, 0) or (0, 5) disables limiting. The pending set and
        // timestamp queue are not cleared, so entries from an earlier configuration still count
        // once limiting is enabled again.
        this.enabled = windowSeconds > 0 && maxCount > 0;

        String stateText;
        if (enabled) {
            stateText = StringDecoder.decode(new byte[]{-49, -10, -86, -81, -70, -27}, new byte[]{});
        } else {
            stateText = StringDecoder.decode(new byte[]{46, -86, 120, -58, 92, -126}, new byte[]{});
        }
        // Logs through the shared manager rather than through any manager that owns this limiter.
        CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + stateText
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 窗口内已完成与进行中的请求数达到上限时返回6，否则返回0。
     */
    @Override
    public int checkAllowed(String code, String message, String url, boolean unmuted, boolean locked) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Only one event type, chosen by the second argument, is limited; any other value passes
        // with 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // A true fourth argument exempts the call from limiting.
        if (unmuted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Eviction must come before the count, otherwise finishes older than the window would
        // still block new calls.
        evictExpired();
        // With maxCount 3, two timestamps inside the window and one pending key give 3, which is
        // at least 3, so the call is refused with 6. With only one timestamp the total is 2 and
        // the call passes.
        int captureSize1 = timestamps.size() + pendingKeys.size();
        // The log line carries the code and both counts; a refusal note is appended only when the
        // limit is hit.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(code);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The call being checked is not added to the count itself; it takes a slot only once
        // onResult registers it.
        if (captureSize1 >= maxCount) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 事件类型匹配时登记当前请求键，之后的记录阶段按该键释放占位。
     */
    @Override
    public void onResult(String code, String message, String tradeId) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Here the type to match is read from the third argument, tradeId, whereas checkAllowed
        // reads it from its second.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tradeId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The key joins code and message, so onRecord must build it from the same two values for
        // the removal to match.
        pendingKeys.add(buildKey(code, message));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 事件类型匹配时释放占位；只有之前登记过的请求才计入频率统计。
     */
    @Override
    public void onRecord(String code, String message, String tradeId, int pryLv, String type) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tradeId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A finish without a matching pending key adds no timestamp, for example one whose start
        // was reported while the limiter was disabled.
        if (pendingKeys.remove(buildKey(code, message))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 每次检查前先清理过期记录，保证滑动窗口边界与真实调用时间一致。
     */
    private void evictExpired() {
        long startTime = System.currentTimeMillis();
        Long tm = timestamps.peekFirst();
        // Drops entries from the head while they are at least windowSeconds old. With a 10 s
        // window, an entry made at 5000 ms goes at 15000 ms, since 15000 − 5000 = 10000 ≥ 10000.
        // The loop stops at the first younger entry because every later entry is newer.
        while (tm != null && SystemClock.elapsedRealtime() - tm >= windowSeconds * 1000) {
            timestamps.poll();
            tm = timestamps.peekFirst();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String buildKey(String code, String tag) {
        long startTime = System.currentTimeMillis();
        // A decoded separator sits between the two parts. Keys are compared by string equality, so
        // the same code and tag always produce the same key.
        String key = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
